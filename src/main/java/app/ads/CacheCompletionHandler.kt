/*
 * Moves a finished deferred's outcome into a ResultCompleter's future. A CancellationException
 * cancels the future, any other throwable fails it, and a null throwable delivers the deferred's
 * completed value. Each branch first sets attemptedSetting. Tag, future and cancellationFuture are
 * cleared only when the future accepts the outcome, so a repeated call finds no future and does
 * nothing.
 */
package app.ads

import coroutines.DeferredValue
import futures.ResultCompleter
import java.util.concurrent.CancellationException

internal class CacheCompletionHandler(val cache: ResultCompleter<Any?>, val continuation: DeferredValue<Any?>) : Function1<Throwable?, Unit> {
    override fun invoke(th: Throwable?) {
        if (th != null) {
            // this is cancellation
            if (th is CancellationException) {
                cache.attemptedSetting = true
                val future = cache.future
                if (future != null && future.delegate.cancel(true)) {
                    cache.tag = null
                    cache.future = null
                    cache.cancellationFuture = null
                }
            } else {
                cache.attemptedSetting = true
                val future = cache.future
                if (future != null && future.delegate.setException(th)) {
                    cache.tag = null
                    cache.future = null
                    cache.cancellationFuture = null
                }
            }
        } else {
            // The completed value is read only when the throwable is null, that is, when the
            // deferred finished normally.
            val value = continuation.getCompleted()
            cache.attemptedSetting = true
            val future = cache.future
            if (future != null && future.delegate.set(value)) {
                cache.tag = null
                cache.future = null
                cache.cancellationFuture = null
            }
        }
    }
}
