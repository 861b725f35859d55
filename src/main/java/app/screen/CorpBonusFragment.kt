/*
 * Sets up a JavaScript-enabled WebView, registers the bridge and loads the bonus page. On each
 * finished load, it injects a script that builds an html string from the page head and from the
 * first element carrying the result-table classes, then passes that string to the bridge's
 * showQuarters. The header shows only a back arrow, which goes back through the activity.
 */
package app.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import app.screener.ui.DashCorpSplitBinding
import app.util.AppUtils
import app.util.ViewUtils
import com.dalrotra.fundamentalscreener.R

/**
 * The bonus tab of the corporate-actions dashboard: like the split tab, it loads its page and, once
 * the page has loaded, shows the page's result table through the same HtmlViewer bridge.
 */
class CorpBonusFragment : Fragment() {
    lateinit var binding: DashCorpSplitBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DashCorpSplitBinding.inflate(inflater, container, false)
        val bonusUrl = getString(R.string.bonus_url)
        val webView = binding.idWebQuarters
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // If the page has no element with those classes, indexing [0] fails inside the
                // script and the bridge is not called.
                view.loadUrl(
                    "javascript:HtmlViewer.showQuarters('<html>'" +
                            "+'</head>'+document.getElementsByTagName('head')[0].innerHTML+'</head>'" +
                            "+'<body>'+document.getElementsByClassName('fill-card-width margin-top-24 striped-first')[0].innerHTML+'</body>'" +
                            "+'</html>');"
                )
            }
        }
        // The bridge is registered before loadUrl because WebView exposes it only to pages loaded
        // after registration.
        webView.addJavascriptInterface(DashCorpSplitFragment.JsBridge(binding), "HtmlViewer")
        webView.loadUrl(bonusUrl)
        AppUtils.logMessage("webViewUrl : $bonusUrl")

        binding.header.ivBack.visibility = View.VISIBLE
        binding.header.ivBack.setOnClickListener { requireActivity().onBackPressed() }
        ViewUtils.hide(binding.header.ivIcon)
        return binding.root
    }
}
