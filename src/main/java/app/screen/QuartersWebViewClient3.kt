package app.screen

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * After each page load, injects a script sending the head markup and the first matching body card
 * to HtmlViewer.showQuarters.
 */
class QuartersWebViewClient3(private val fragment: DashCorpSplitFragment) : WebViewClient() {
    // Hands the loaded page markup back to the app through the HtmlViewer bridge
    override fun onPageFinished(view: WebView, url: String) {
        // Throws in the page if no element has those classes, and then no callback happens.
        fragment.binding.idWebQuarters.loadUrl(
            "javascript:HtmlViewer.showQuarters('<html>'" +
                    "+'</head>'+document.getElementsByTagName('head')[0].innerHTML+'</head>'" +
                    "+'<body>'+document.getElementsByClassName('fill-card-width margin-top-24 striped-first')[0].innerHTML+'</body>'" +
                    "+'</html>');"
        )
    }
}
