/*
 * Clears the owner binding's WebView through ViewUtils, then loads the given HTML string as UTF-8
 * text/html with no base URL and no history URL.
 */
package app.screen

import android.webkit.WebView
import app.util.ViewUtils
import app.screen.DividendFragment.QuartersInterface
import com.google.android.gms.internal.ads.o6

internal class WebLoadRunnable(
    private val owner: QuartersInterface,
    private val html: String
) : Runnable {
    override fun run() {
        val binding: o6 = owner.binding
        val webView: WebView = binding.g as WebView
        ViewUtils.clearWebView(webView)
        (binding.g as WebView).loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }
}
