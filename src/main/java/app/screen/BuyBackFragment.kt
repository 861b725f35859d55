/*
 * Shows a web page, whose address comes from a string resource, in an embedded WebView with
 * JavaScript and DOM storage turned on, and sets up a header back button that closes the host
 * activity. A JavaScript bridge named "HtmlViewer" lets page script hand HTML back to the app.
 * showQuarters then cuts everything before the result table, strips link icons, and reloads the
 * trimmed markup into the same WebView on the UI thread.
 */
package app.screen

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.api.jobs.AboutUsViewModel
import app.screener.ui.BuyBackBinding
import app.util.AppUtils
import app.util.Prefs
import com.dalrotra.fundamentalscreener.R
import app.util.ViewUtils

class BuyBackFragment : Fragment(){
    lateinit var binding: BuyBackBinding
    val viewModel by lazy {
        ViewModelProvider(this).get(AboutUsViewModel::class.java)
    }

    /**
     * Starts empty and is set to listingUrl in onCreateView before anything is loaded.
     */
    var webViewUrl: String = ""
    lateinit var listingUrl: String

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dash_corp_buy_back_fragment, container, false)
        binding = BuyBackBinding.bind(view)
        listingUrl = getString(R.string.buy_back_url)
        AppUtils.logMessage("listingUrl : $listingUrl")
        webViewUrl = listingUrl
        // Any exception while configuring the WebView is caught here, so the header setup after
        // this block still runs.
        try {
            binding.idWebQuarters.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                builtInZoomControls = false
                // With a wide viewport and overview mode, the page is laid out at its declared
                // width and then zoomed out to fit the screen.
                useWideViewPort = true
                loadWithOverviewMode = true
            }
            with(binding.idWebQuarters) {
                scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
                webViewClient = QuartersWebViewClient(this@BuyBackFragment)
            }
            binding.idWebQuarters.loadUrl(webViewUrl)
            AppUtils.logMessage("webViewUrl : $webViewUrl")
            binding.idWebQuarters.addJavascriptInterface(
                QuartersJsInterface(binding),
                "HtmlViewer"
            )
        } catch (e: java.lang.Exception) {
            // Web view setup failures are ignored
        }
        Prefs.getInstance(requireContext()).getString("bannerAd")
        Prefs.getInstance(requireContext()).getString("interstitialAd")

        binding.header.ivBack.visibility = View.VISIBLE
        binding.header.ivBack.setOnClickListener {
            // Closes the whole host activity instead of popping this fragment off a back stack.
            if (activity is Activity) requireActivity().finish()
        }
        ViewUtils.gone(binding.header.ivIcon)
        return binding.root
    }

    class QuartersJsInterface(
        val binding: BuyBackBinding
    ) {
        @JavascriptInterface
        fun showQuarters(c: String?) {
            var result = ""
            if (!c.isNullOrEmpty()) {
                if ((c.contains("<table id=\"result_list\">"))) {
                    result = c.replace(c.substringBefore("<table id=\"result_list\">").trim(), "")
                    if (c.contains("<i class=\"icon-link-ext\"></i>")) {
                        result = result.replace("<i class=\"icon-link-ext\"></i>", "")
                    }
                }
            }

            AppUtils.logMessage("result : $c")
            if (result.isEmpty()) result = c!!

            if (c != null) {
                // WebView calls must run on the UI thread, so the reload is posted. The current
                // page URL is reused as the base, so relative links in the trimmed HTML still
                // resolve.
                binding.idWebQuarters.post(Runnable {
                    binding.idWebQuarters.loadDataWithBaseURL(
                        binding.idWebQuarters.url, result,
                        "text/html", "UTF-8", null
                    )
                })
            }
        }
    }


}
