/*
 * After each page load, injects JavaScript that sends the page's head markup and the first
 * matching element's inner HTML to HtmlViewer.showQuarters.
 */
package app.screen

import android.webkit.WebView
import android.webkit.WebViewClient

class QuartersWebViewClient2
    (private val fragment: BuyBackFragment) : WebViewClient() {
        public override fun onPageFinished(view: WebView, url: String) {
            // If no element has those classes, [0] is undefined and reading innerHTML throws, so
            // showQuarters is not called.
            fragment.binding.webView.loadUrl("javascript:HtmlViewer.showQuarters('"
                    + "<html>"
                    + "'+"
                    + "'</head>'+"
                    + "document.getElementsByTagName('head')[0].innerHTML+"
                    + "'</head>'+"
                    + "'<body>'+"
                    + "document.getElementsByClassName('fill-card-width margin-top-24 striped-first')[0].innerHTML+"
                    + "'</body>'+"
                    + "'</html>"
                    + "');")
        }
    }
