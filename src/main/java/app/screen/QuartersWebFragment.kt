/*
 * Inflates the quarters layout, checks that each required child view exists, and then sets up a
 * WebView to load the URL from the right_url string resource with JavaScript and DOM storage
 * enabled. Page scripts can call back through a bridge registered as HtmlViewer. Its showQuarters
 * method rewrites the HTML it receives and reloads the result into the same WebView. Each time the
 * view is created, two stored ad preferences are removed and the header's back icon is wired to
 * pop the navigation stack.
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
import androidx.navigation.fragment.findNavController
import app.api.jobs.AboutUsViewModel
import app.screener.ui.CompanyHeaderBinding
import app.util.AppUtils.logMessage
import app.util.Prefs
import com.google.android.gms.ads.AdView
import com.google.android.gms.internal.ads.o6 as jn0
import com.dalrotra.fundamentalscreener.R
import app.util.StringUtils as StringTools
import app.util.StringUtils
import app.util.ViewUtils

class QuartersWebFragment : Fragment() {
    /**
     * Assigned only on the success path of onCreateView; reading it before then, or after a failed
     * lookup, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: jn0
    /**
     * Created on first access and scoped to this fragment, because ViewModelProvider is given the
     * fragment itself as owner.
     */
    private val aboutUsViewModel: AboutUsViewModel by lazy {
        ViewModelProvider(this).get(AboutUsViewModel::class.java)
    }

    /**
     * Stays empty until onCreateView reads right_url; it is kept so the loaded URL can be logged.
     */
    private var webUrl = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToRoot false so the fragment manager attaches the root itself; the
        // root is later cast to RelativeLayout, so the layout's root element must be one.
        val view = inflater.inflate(R.layout.dash_corp_right_fragment, container, false)
        // id of the view currently looked up, reported if it is missing
        var missingId = R.id.ad_view
        // The seven lookups are nested. missingId is advanced before each one, so the first null
        // result skips every later step and falls through to the throw naming that view.
        val adView = ViewUtils.findChildViewById(view, R.id.ad_view) as AdView?
        if (adView != null) {
            missingId = R.id.header
            val headerView = ViewUtils.findChildViewById<View>(view, R.id.header)
            if (headerView != null) {
                val header = CompanyHeaderBinding.bind(headerView)
                missingId = R.id.idFlBannerAds
                val bannerAds = ViewUtils.findChildViewById(view, R.id.idFlBannerAds) as FrameLayout?
                if (bannerAds != null) {
                    missingId = R.id.idTabViewLine
                    val tabViewLine = ViewUtils.findChildViewById<View>(view, R.id.idTabViewLine)
                    if (tabViewLine != null) {
                        missingId = R.id.idViewTitle
                        val viewTitle = ViewUtils.findChildViewById<View>(view, R.id.idViewTitle)
                        if (viewTitle != null) {
                            missingId = R.id.idWebQuarters
                            val webQuarters = ViewUtils.findChildViewById(view, R.id.idWebQuarters) as WebView?
                            if (webQuarters != null) {
                                missingId = R.id.idllTitle
                                val llTitle = ViewUtils.findChildViewById(view, R.id.idllTitle) as LinearLayout?
                                if (llTitle != null) {
                                    // Built only after every lookup and the header bind have
                                    // succeeded, so no view passed in is null.
                                    binding = jn0(
                                        view as RelativeLayout,
                                        adView,
                                        header,
                                        bannerAds,
                                        tabViewLine,
                                        viewTitle,
                                        webQuarters,
                                        llTitle,
                                    )
                                    webUrl = getString(R.string.right_url)
                                    val settings = (binding.g as WebView).settings
                                    // JavaScript must be on for page scripts to reach the
                                    // HtmlViewer bridge; DOM storage lets the page use
                                    // localStorage.
                                    settings.javaScriptEnabled = true
                                    settings.domStorageEnabled = true
                                    settings.builtInZoomControls = false
                                    // Wide viewport plus overview mode lays the page out at its
                                    // viewport width and then zooms out to fit the screen width.
                                    settings.useWideViewPort = true
                                    settings.loadWithOverviewMode = true
                                    (binding.g as WebView).scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
                                    (binding.g as WebView).webViewClient = QuarterWebViewClient(this)
                                    (binding.g as WebView).loadUrl(webUrl)
                                    logMessage("webViewUrl : $webUrl")
                                    (binding.g as WebView).addJavascriptInterface(QuartersJsBridge(binding), "HtmlViewer")
                                    // Both ad entries are cleared on every view creation, so any
                                    // later read of bannerAd or interstitialAd finds them absent
                                    // until they are stored again.
                                    Prefs.accessor.preferences(requireContext())
                                        .remove("bannerAd")
                                    Prefs.accessor.preferences(requireContext())
                                        .remove("interstitialAd")
                                    (binding.c as CompanyHeaderBinding).ivBack.visibility = View.VISIBLE
                                    (binding.c as CompanyHeaderBinding).ivBack.setOnClickListener {
                                        // findNavController throws IllegalStateException unless
                                        // this fragment is hosted by a NavHostFragment.
                                        findNavController().navigateUp()
                                    }
                                    ViewUtils.hide((binding.c as CompanyHeaderBinding).ivIcon)
                                    return binding.a as RelativeLayout
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName expands the id into its
        // package:type/name form for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class QuartersJsBridge(
        private val binding: jn0,
    ) {
        @JavascriptInterface
        fun showQuarters(html: String?) {
            // Starts empty so the later empty check can fall back to the original html. For
            // example, html without a result_list table leaves result empty, so the page is
            // reloaded unchanged.
            var result = ""
            // Only HTML containing this exact table tag is rewritten. The trimmed text from
            // extractTable is passed to replace as the search string, with an empty replacement.
            if (html != null && html.contains("<table id=\"result_list\">")) {
                result =
                    StringUtils.replace(html, StringTools.trim(StringTools.extractTable(html)).toString(), "")
                // The icon-link-ext marker is removed only inside this branch, and only when the
                // original html contains it.
                if (html.contains("<i class=\"icon-link-ext\"></i>")) {
                    result =
                        StringUtils.replace(
                            result,
                            "<i class=\"icon-link-ext\"></i>", ""
                        )
                }
            }
            // Logs the incoming html, not the rewritten result.
            logMessage("result : $html")
            // result is a non-null String here, so this test only catches the empty case.
            if (result.isNullOrEmpty()) {
                result = html!!
            }
            // When the page passes null, the WebView keeps its current content.
            if (html != null) {
                (binding.g as WebView).post { // Update the WebView on the UI thread
                    (binding.g as WebView).loadData(result, "text/html; charset=utf-8", "UTF-8")
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
