package app.async2

import callbacks.ResultCallback
import com.dalrotra.stockscreener.view.activity.WebViewDetailActivity
import kotlin.jvm.internal.Ref

class ProfitLossRunnable(private val receiver: Any, private val kind: Int, private val argument: Any) : Runnable {
    // kind selects which of the bundled tasks this runnable performs
    override fun run() {
        // Kind 0 expects a Runnable and a SettableTask.Callback. Any other kind expects a JsBridge
        // and a Ref holding a String.
        when (this.kind) {
            0 -> {
                val command = receiver as Runnable
                val callback = argument as ResultCallback
                try {
                    // Success completes the owner's future with null; an Exception from the
                    // command is reported to it. Errors still propagate out of run().
                    command.run()
                    (callback as SettableTask.Callback).owner.set(null)
                } catch (e: Exception) {
                    (callback as SettableTask.Callback).owner.setException(e)
                }
            }
            else -> {
                val bridge = (this.receiver) as WebViewDetailActivity.JsBridge
                val content = argument as Ref.ObjectRef<*>
                // The Ref's element must be a String, otherwise the cast throws.
                bridge.binding.profitLossWebView.loadDataWithBaseURL(null, content.element as String, "text/html", "utf-8", null)
            }
        }
    }
}
