/*
 * Runs one of two bundled tasks chosen by kind. Kind 0 runs a command, then completes the callback
 * owner's future with null, or with the Exception the command threw. Any other kind loads an HTML
 * string into the bridge's cons web view. Receiver and argument are cast per kind, so a mismatched
 * pair throws ClassCastException.
 */
package app.async2

import callbacks.ResultCallback
import com.dalrotra.stockscreener.view.activity.WebViewDetailActivity

class ConsRunnable(private val receiver: Any, private val kind: Int, private val argument: Any) : Runnable {
    // kind selects which of the bundled tasks this runnable performs
    override fun run() {
        when (this.kind) {
            0 -> {
                val command = receiver as Runnable
                val callback = argument as ResultCallback
                try {
                    command.run()
                    (callback as SettableTask.Callback).owner.set(null)
                } catch (e: Exception) {
                    (callback as SettableTask.Callback).owner.setException(e)
                }
            }
            else -> {
                val bridge = (this.receiver) as WebViewDetailActivity.JsBridge
                val content = argument as String
                bridge.binding.consWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
            }
        }
    }
}
