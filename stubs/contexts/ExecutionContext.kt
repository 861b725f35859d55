// The context type that continuation.ContinuationState names: kotlin.coroutines.CoroutineContext.
package contexts

typealias ExecutionContext = kotlin.coroutines.CoroutineContext
