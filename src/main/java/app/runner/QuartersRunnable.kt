/*
 * Runs one of three tasks chosen by kind. Kind 0 sets a provider into a PendingProvider once and
 * hands it to the handler that was waiting. Kind 1 computes a supplier's value and completes the
 * task source with it, or fails the source with the Exception. Any other kind shows the quarters
 * web view and loads the referenced HTML string into it.
 */
package app.runner

import android.view.View
import com.dalrotra.stockscreener.view.activity.WebViewDetailActivity
import inject.Provider
import jobs.TaskSource
import kotlin.jvm.internal.Ref
import supply.ValueSupplier

class QuartersRunnable(private val receiver: Any, private val kind: Int, private val argument: Any) : Runnable {
    // kind selects which of the bundled tasks this runnable performs
    override fun run() {
        when (this.kind) {
            0 -> {
                val pending = this.receiver as PendingProvider<Any>
                val provider = this.argument as Provider<Any>
                // A delegate other than EMPTY means a provider is already set, so a second call
                // throws.
                if (pending.delegate !== PendingProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                } else {
                    // Under the pending object's lock, the waiting handler is taken and cleared
                    // and the provider becomes the delegate; handle then runs after the lock is
                    // released.
                    val deferred = synchronized(pending) {
                        val current = pending.handler
                        pending.handler = null
                        pending.delegate = provider
                        current
                    }
                    // The !! expects a waiting handler; if none was set, this throws
                    // NullPointerException after the delegate has already been installed.
                    deferred!!.handle(provider)
                }
            }
            1 -> {
                val supplier = this.receiver as ValueSupplier<Any>
                val source = this.argument as TaskSource<Any?>
                try {
                    source.complete(supplier.compute())
                } catch (e: Exception) {
                    source.fail(e)
                }
            }
            else -> {
                val bridge = (this.receiver) as WebViewDetailActivity.JsBridge
                val content = argument as Ref.ObjectRef<*>
                val binding = bridge.binding
                binding.idWebQuarters.setVisibility(View.VISIBLE)
                binding.idWebQuarters.loadDataWithBaseURL(null, content.element as String, "text/html", "utf-8", null)
            }
        }
    }
}
