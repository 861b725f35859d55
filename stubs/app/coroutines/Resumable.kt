// The continuation type that app.core.RangeUtils names: kotlin.coroutines.Continuation.
package app.coroutines

typealias Resumable<T> = kotlin.coroutines.Continuation<T>
