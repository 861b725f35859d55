/*
 * Runs one of two actions picked by stage: stage 0 casts method to Config and applies the
 * ConfigChange's first and second values, while any other stage treats method as a JsBridge and
 * loads the HTML text held in a Ref into its WebView.
 */
package app.async

import com.dalrotra.stockscreener.view.activity.WebViewDetailActivity
import kotlin.jvm.internal.Ref

class PostRunnable(@JvmField val method: Any, @JvmField val stage: Int, @JvmField val data: Any) : Runnable {
    override fun run() {
        when(stage) {
            0 -> {
                val config: Config = method as Config
                val change = data as ConfigChange
                config.update(change.first, change.second)
            }
            else ->{
                val bridge: WebViewDetailActivity.JsBridge = method as WebViewDetailActivity.JsBridge
                @Suppress("UNCHECKED_CAST")
                val html: Ref.ObjectRef<String> = data as Ref.ObjectRef<String>
                bridge.binding.webView.loadDataWithBaseURL(null, html.element, "text/html","utf-8",null)
            }
        }
    }
}
