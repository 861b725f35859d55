/*
 * Shows a stock-split listing taken from a web page in a WebView. onCreateView loads the split_url
 * string; when the page finishes, QuartersWebViewClient3 runs a script that sends the page's head
 * and the inner markup of its first element with the classes fill-card-width margin-top-24
 * striped-first to the HtmlViewer bridge. JsBridge.showQuarters cuts that markup down to start at
 * the result_list table, drops link icons, and reloads the WebView with the result. onCreateView
 * also checks that each required view exists, builds DashCorpSplitBinding by hand, and shows the
 * header's back button and icon.
 */
package app.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.AdView
import app.api.jobs.CorpSplitViewModel
import app.screener.ui.CompanyHeaderBinding
import app.screener.ui.DashCorpSplitBinding
import app.util.AppUtils
import app.util.Prefs
import app.util.ViewUtils
import com.dalrotra.fundamentalscreener.R

class DashCorpSplitFragment : Fragment() {

    lateinit var binding: DashCorpSplitBinding

    /**
     * Empty until onCreateView reads the split_url string into it.
     */
    private var splitUrl = ""

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider.
     */
    private val viewModel: CorpSplitViewModel by lazy {
        ViewModelProvider(this).get(CorpSplitViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dash_corp_split_fragment, container, false)
        // The ad view is only checked for presence; it is not stored in the binding, and neither
        // is the title layout checked below.
        ViewUtils.findChildViewById<AdView>(view, R.id.ad_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.ad_view)
            )
        val header = ViewUtils.findChildViewById<View>(view, R.id.header)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.header)
            )
        val headerBinding = CompanyHeaderBinding.bind(header)
        val idFlBannerAds = ViewUtils.findChildViewById<FrameLayout>(view, R.id.idFlBannerAds)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.idFlBannerAds)
            )
        val idTabViewLine = ViewUtils.findChildViewById<View>(view, R.id.idTabViewLine)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.idTabViewLine)
            )
        val idViewTitle = ViewUtils.findChildViewById<View>(view, R.id.idViewTitle)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.idViewTitle)
            )
        val idWebQuarters = ViewUtils.findChildViewById<WebView>(view, R.id.idWebQuarters)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.idWebQuarters)
            )
        ViewUtils.findChildViewById<LinearLayout>(view, R.id.idllTitle)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.idllTitle)
            )
        // The cast requires the layout root to be a RelativeLayout; any other root throws
        // ClassCastException.
        binding = DashCorpSplitBinding(
            view as RelativeLayout,
            headerBinding,
            idFlBannerAds,
            idTabViewLine,
            idViewTitle,
            idWebQuarters
        )

        splitUrl = getString(R.string.split_url)
        try {
            binding.idWebQuarters.settings.javaScriptEnabled = true
            binding.idWebQuarters.settings.domStorageEnabled = true
            binding.idWebQuarters.settings.builtInZoomControls = false
            binding.idWebQuarters.settings.useWideViewPort = true
            binding.idWebQuarters.settings.loadWithOverviewMode = true
            binding.idWebQuarters.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            // The client is set before loadUrl so that onPageFinished for this load reaches
            // QuartersWebViewClient3.
            binding.idWebQuarters.webViewClient = QuartersWebViewClient3(this)
            binding.idWebQuarters.loadUrl(splitUrl)
            AppUtils.logMessage("webViewUrl : $splitUrl")
            // The name "HtmlViewer" must match the object that QuartersWebViewClient3's script
            // calls, or showQuarters never runs.
            binding.idWebQuarters.addJavascriptInterface(
                JsBridge(binding),
                "HtmlViewer"
            )
        } catch (e: Exception) {
        }

        Prefs.getInstance(requireContext()).getPreference("bannerAd")
        Prefs.getInstance(requireContext()).getPreference("interstitialAd")

        binding.header.ivBack.visibility = View.VISIBLE
        // The back button gets a ViewClickListener built from DEFAULT_FLAG and this fragment.
        binding.header.ivBack.setOnClickListener(ViewClickListener(
            Companion.DEFAULT_FLAG,
            this
        ))
        val imgCompany = binding.header.ivIcon
        ViewUtils.setHeaderIcon(imgCompany)
        return binding.root
    }

    /**
     * JavaScript calls this bridge on a WebView background thread, not the UI thread, so the
     * reload below goes through post.
     */
    class JsBridge(val binding: DashCorpSplitBinding) {
        @JavascriptInterface
        fun showQuarters(html: String?) {
            var result: String? = ""
            val contain = "<table id=\"result_list\">"
            // Deletes the trimmed text before the table marker. Example: for
            // "<head>x</head><body><table id=\"result_list\">…", the prefix "<head>x</head><body>"
            // is replaced with nothing, so the result starts at the table; replace removes every
            // copy of that prefix, not just the first.
            if (html != null && html.contains(contain)) {
                var s = html.replace(
                    html.substringBefore(contain).trim(),
                    ""
                )
                if (html.contains("<i class=\"icon-link-ext\"></i>")) {
                    s = s.replace(
                        "<i class=\"icon-link-ext\"></i>", ""
                    )
                }
                result = s
            }

            AppUtils.logMessage("result : $html")

            // When the marker is missing, result is still empty, so the unmodified html is shown
            // instead.
            if (result == null || result.isEmpty()) {
                result = html!!
            }
            // A reload happens only for non-null input; the null base URL loads the markup as a
            // standalone document.
            if (html != null) {
                binding.idWebQuarters.post {
                    binding.idWebQuarters.loadDataWithBaseURL(null, result ?: "", "text/html", "UTF-8", null)
                }
            }

        }

    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
