/*
 * Once a page finishes loading, runs JavaScript in the fragment's side web view. The script joins
 * the page's head markup with the inner markup of the first element with the given class list, and
 * passes the string to HtmlViewer.showQuarters.
 */
package app.screen

import android.webkit.WebView
import android.webkit.WebViewClient
import app.screen.BuyBackFragment as QuartersFragment

class QuartersWebViewClient(private val fragment: QuartersFragment) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        (fragment.binding.sideView as WebView).loadUrl(
            "javascript:HtmlViewer.showQuarters('<html>'+'</head>'+" +
                    "document.getElementsByTagName('head')[0].innerHTML+'</head>'+'<body>'+" +
                    "document.getElementsByClassName('fill-card-width margin-top-24 striped-first')[0].innerHTML+'</body>'+" +
                    "'</html>');"
        )
    }
}
