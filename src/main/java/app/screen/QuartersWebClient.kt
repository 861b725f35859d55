/*
 * A WebViewClient that, once a page has loaded, runs a script building an HTML string from the
 * page head and the first element with the classes listed below. It then passes that string to
 * HtmlViewer.showQuarters.
 */
package app.screen

import android.webkit.WebView
import android.webkit.WebViewClient

class QuartersWebClient(fragment: DividendFragment) : WebViewClient() {
    val fragment : DividendFragment
    init {
        this.fragment = fragment
    }

    /**
     * The script goes to the WebView reached through fragment.binding.g, not to the view passed
     * in. If no element carries those classes, the script throws and showQuarters is not called.
     */
    override fun onPageFinished(view: WebView, url: String) {
        (fragment.binding.g as WebView).loadUrl("javascript:HtmlViewer.showQuarters(" +
                "'<html>'+'</head>'+" +
                "document.getElementsByTagName('head')[0].innerHTML+'</head>'+" +
                "'<body>'+document.getElementsByClassName('fill-card-width margin-top-24 striped-first')[0].innerHTML+" +
                "'</body>'+" +
                "'</html>');")
    }



}
