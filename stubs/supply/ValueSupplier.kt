// Stand-in for the value-computing callable that app.runner.QuartersRunnable runs (a java.util.concurrent
// Callable under another name): compute() gives the value or throws.
package supply

fun interface ValueSupplier<T> {
    fun compute(): T
}
