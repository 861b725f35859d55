/*
 * After each page load in the fragment's WebView, runs JavaScript that passes the page head and
 * the inner HTML of the first element with the given class list to HtmlViewer.showQuarters.
 */
package app.screen

import android.webkit.WebView
import android.webkit.WebViewClient

class QuarterWebViewClient(val host: QuartersWebFragment) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        // Hands the quarters table of the loaded page to the JavaScript interface
        (host.binding.g as WebView).loadUrl(
            "javascript:HtmlViewer.showQuarters" +
                    "('<html>'+'</head>'+document.getElementsByTagName" +
                    "('head')[0].innerHTML+'</head>'+'<body>'+" +
                    "document.getElementsByClassName('fill-card-width margin-top-24 striped-first')[0].innerHTML+'</body>'+'</html>');"
        )
    }
}
