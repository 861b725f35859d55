/*
 * When a page finishes loading, pulls the stock detail sections out of the page's DOM and hands
 * them to the hosting WebViewDetailActivity. The quarterly table is read with evaluateJavascript
 * and delivered to a QuartersValueCallback. The other sections are pushed by running javascript:
 * URLs that call HtmlViewer methods in the page's script context. Extraction runs only while the
 * activity's pendingTitle is null; any other page finish is just logged.
 */
package app.ui

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.util.AppUtils
import com.dalrotra.stockscreener.view.activity.WebViewDetailActivity

class DetailWebViewClient(val activity: WebViewDetailActivity) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        if (activity.pendingTitle == null) {
            // The progress bar is made visible before any extraction starts.
            activity.binding.progressBar.visibility = View.VISIBLE

            // The result arrives asynchronously, as a JSON-encoded string of the element's inner
            // HTML.
            view.evaluateJavascript(
                "document.getElementById('quarters').innerHTML",
                QuartersValueCallback(activity)
            )

            activity.binding.webView.loadUrl("javascript:HtmlViewer.showCompanyDetails(document.getElementById('top-ratios').innerText);")

            // Each section is wrapped with the page's head markup so its styling travels with it.
            // Every javascript: load runs as a separate script, so a missing element fails only
            // its own call.
            activity.binding.webView.loadUrl("javascript:HtmlViewer.showProfitLoss('<html>'"
                    + "+'</head>'+document.getElementsByTagName('head')[0].innerHTML+'</head>'+'<body>'+document.getElementById('profit-loss').innerHTML+'</body>'+'</html>');")

            activity.binding.webView.loadUrl("javascript:HtmlViewer.showBalanceSheet('<html>'"
                    + "+'</head>'+document.getElementsByTagName('head')[0].innerHTML+'</head>'+'<body>'+document.getElementById('balance-sheet').innerHTML+'</body>'+'</html>');")
            activity.binding.webView.loadUrl("javascript:HtmlViewer.showPros('<html>'"
                    + "+'</head>'+document.getElementsByTagName('head')[0].innerHTML+'</head>'+'<body>'+document.getElementsByClassName('pros')[0].innerHTML+'</body>'+'</html>');")

            activity.binding.webView.loadUrl("javascript:HtmlViewer.showCons('<html>'"
                    + "+'</head>'+document.getElementsByTagName('head')[0].innerHTML+'</head>'+'<body>'+document.getElementsByClassName('cons')[0].innerHTML+'</body>'+'</html>');")

            activity.binding.webView.loadUrl("javascript:HtmlViewer.showAnnualReports('<html>'"
                    + "+'</head>'+document.getElementsByTagName('head')[0].innerHTML+'</head>'+'<body>'+document.getElementsByClassName('documents annual-reports flex-column')[0].innerHTML+'</body>'+'</html>');")

            // getElementsByClassName with several names matches any element that has all of them,
            // and [0] takes the first match in document order.
            activity.binding.webView.loadUrl("javascript:HtmlViewer.showAnnouncements('<html>'"
                    + "+'</head>'+document.getElementsByTagName('head')[0].innerHTML+'</head>'+'<body>'+document.getElementsByClassName('documents flex-column')[0].innerHTML+'</body>'+'</html>');")

        } else {
            AppUtils.logMessage(" page finished second time")
        }

    }
}
