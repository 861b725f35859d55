/*
 * Handles the result of a JavaScript evaluation in the web view activity. While pendingTitle is
 * still null, the value is stored there and a script runs that passes the page head and the
 * quarters element to HtmlViewer.showQuarters. Once a non-null value is stored, later callbacks
 * only log.
 */
package app.ui

import android.webkit.ValueCallback
import com.dalrotra.stockscreener.view.activity.WebViewDetailActivity
import app.util.AppUtils

class QuartersValueCallback(val activity: WebViewDetailActivity) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        AppUtils.logMessage("value : $value")
        if (activity.pendingTitle == null) {
            activity.pendingTitle = value
            activity.binding.webView.loadUrl("javascript:HtmlViewer.showQuarters('<html>'+'</head>'+document.getElementsByTagName('head')[0].innerHTML+'</head>'+'<body>'+document.getElementById('quarters').innerHTML+'</body>'+'</html>');")
        }
    }
}
