// Stand-in for the value-holder interface of kotlin.Lazy that app.types.Lazy implements (its value only; the
// file does not implement isInitialized, so it cannot point at kotlin.Lazy itself).
package app.types

interface LazyValue<out T> {
    val value: T
}
