// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Completer as app.ads.CacheCompletionHandler
// settles it: the future it completes (future.delegate), a tag, the future told of a cancellation, and whether
// an outcome was attempted. SettableResult is a CompletableFuture with the set/setException names.
package futures

import java.util.concurrent.CompletableFuture

class ResultCompleter<T> {
    var attemptedSetting = false
    var tag: Any? = null
    var future: SafeFuture<T>? = SafeFuture(SettableResult())
    var cancellationFuture: SettableResult<Void?>? = SettableResult()

    class SafeFuture<T>(val delegate: SettableResult<T>)
}

class SettableResult<T> : CompletableFuture<T>() {
    fun set(value: T): Boolean = complete(value)

    fun setException(throwable: Throwable): Boolean = completeExceptionally(throwable)
}
