/*
 * Runnable that renders the given HTML into fallbackWebView rather than webView, as UTF-8
 * text/html, with no base or history URL.
 */
package app.ui

import com.dalrotra.stockscreener.view.activity.WebViewDetailActivity

class WebViewReloadTask(
    val holder: WebViewDetailActivity.JsBridge,
    val html: String
) : Runnable {

    override fun run() {
        val jsBridge = this.holder
        jsBridge.binding.fallbackWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }
}
