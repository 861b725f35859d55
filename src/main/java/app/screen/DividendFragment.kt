/*
 * Shows a dividend web page in a fragment. onCreateView inflates the layout and resolves its child
 * views into an o6 holder through bindViews. It then configures the WebView and loads the URL from
 * the dividend_url string resource. QuartersWebClient is given this fragment, and
 * QuartersInterface is exposed to page JavaScript as HtmlViewer, so a script calling
 * HtmlViewer.showQuarters hands HTML back for trimming and reloading through a posted
 * WebLoadRunnable. onClick runs last and wires the header's back arrow to the activity.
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
import app.api.jobs.AboutUsViewModel
import app.screener.ui.CompanyHeaderBinding
import app.util.AppUtils
import app.util.Prefs
import com.google.android.gms.ads.AdView
import com.google.android.gms.internal.ads.o6
import com.dalrotra.fundamentalscreener.R
import app.util.ViewUtils

class DividendFragment : Fragment() {
    /**
     * Assigned in onCreateView before any other use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: o6
    /**
     * Starts empty and is replaced with the string resource on every onCreateView.
     */
    var webViewUrl = ""
    override fun onCreateView(

        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dash_corp_action_fragment, container, false)
        // bindViews throws NullPointerException when a required child is missing, so a broken
        // layout fails here before any WebView setup.
        binding = bindViews(view)
        webViewUrl = getString(R.string.dividend_url)

        // Any exception from configuring or loading the WebView is printed and swallowed, so the
        // view is still returned, just without the page.
        try {
            (binding.g as WebView).settings.javaScriptEnabled = true
            (binding.g as WebView).settings.domStorageEnabled = true
            (binding.g as WebView).settings.builtInZoomControls = false
            (binding.g as WebView).settings.useWideViewPort = true
            (binding.g as WebView).settings.loadWithOverviewMode = true

            (binding.g as WebView).settings.javaScriptCanOpenWindowsAutomatically = true
            (binding.g as WebView).scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY

            (binding.g as WebView).webViewClient = QuartersWebClient(this)
            (binding.g as WebView).loadUrl(webViewUrl)
            AppUtils.log("webViewUrl : $webViewUrl")
            (binding.g as WebView).addJavascriptInterface(QuartersInterface(binding), "HtmlViewer")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        Prefs.getInstance(requireContext())
            .getString("bannerAd")
        Prefs.getInstance(requireContext())
            .getString("interstitialAd")

        // Must run after binding is assigned, because onClick reads the header binding from it.
        onClick(binding)
        return binding.a as RelativeLayout

    }

    // Looks up every required child view of the layout, failing with the id of the first missing one
    private fun bindViews(view: View): o6 {
        // id always names the view being looked up, so when a lookup returns null the nested
        // checks fall through with that id. For example, if idViewTitle is absent, id was set to
        // R.id.idViewTitle just before and the message names it.
        var id = R.id.ad_view
        val adView = ViewUtils.findChildViewById<AdView>(view, R.id.ad_view)
        if (adView != null) {
            id = R.id.header
            val header = ViewUtils.findChildViewById<View>(view, R.id.header)
            if (header != null) {
                // The header is wrapped in its own binding before the remaining lookups, so the
                // holder receives a CompanyHeaderBinding, which onClick casts back.
                val headerBinding = CompanyHeaderBinding.bind(header)
                id = R.id.idFlBannerAds
                val flBannerAds = ViewUtils.findChildViewById<FrameLayout>(view, R.id.idFlBannerAds)
                if (flBannerAds != null) {
                    id = R.id.idTabViewLine
                    val tabViewLine = ViewUtils.findChildViewById<View>(view, R.id.idTabViewLine)
                    if (tabViewLine != null) {
                        id = R.id.idViewTitle
                        val viewTitle = ViewUtils.findChildViewById<View>(view, R.id.idViewTitle)
                        if (viewTitle != null) {
                            id = R.id.idWebQuarters
                            val webQuarters = ViewUtils.findChildViewById<WebView>(view, R.id.idWebQuarters)
                            if (webQuarters != null) {
                                id = R.id.idllTitle
                                val llTitle = ViewUtils.findChildViewById<LinearLayout>(view, R.id.idllTitle)
                                if (llTitle != null) {
                                    // view is cast to RelativeLayout, so a layout whose root is
                                    // another type throws ClassCastException here; onCreateView
                                    // later casts the root back the same way.
                                    return o6(
                                        view as RelativeLayout, adView, headerBinding, flBannerAds,
                                        tabViewLine, viewTitle, webQuarters, llTitle
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its package:type/name form for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Keeps the binding because its callback arrives on the WebView's JavaScript bridge thread and
     * must post work back to the WebView.
     */
    class QuartersInterface(val binding: o6) {
        @JavascriptInterface
        fun showQuarters(html: String?) { /* Use the HTML content here */
            var newHtml = ""
            if (html != null && html.contains(
                    "<table id=\"result_list\">"
                )
            ) {
                // Everything before the table is taken, trimmed, and every occurrence of it is
                // removed. For example, "<p>x</p> <table id=\"result_list\">…" has prefix
                // "<p>x</p>" dropped, leaving " <table…" with its leading space kept.
                newHtml = html.replace(html.substringBefore("<table id=\"result_list\">").trim(), "")

                // The check runs on the original html but the removal applies to newHtml, so link
                // icons are stripped only from the kept part.
                if (html.contains(
                        "<i class=\"icon-link-ext\"></i>"
                    )
                ) {
                    newHtml = newHtml.replace(
                        "<i class=\"icon-link-ext\"></i>", ""
                    )
                }
            }
            AppUtils.log("result : $html")

            // When no table marker matched, the raw html is used, so the page is reloaded
            // unchanged.
            if (newHtml == null || newHtml.isEmpty()) {
                newHtml = html!!
            }
            // post moves the WebLoadRunnable onto the WebView's UI thread, since this method runs
            // off the main thread.
            if (html != null) {
                (binding.g as WebView).post(
                    WebLoadRunnable(this, newHtml)
                )
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

    }
    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this).
     */
    private val viewModel by lazy { ViewModelProvider(this)[AboutUsViewModel::class.java] }

    /**
     * Shows the back icon and hides the header icon. The click uses activity?, so a tap after the
     * fragment detaches does nothing.
     */
    private fun onClick(binding1: o6) {
        (binding1.c as CompanyHeaderBinding).ivBack.visibility = View.VISIBLE
        (binding1.c as CompanyHeaderBinding).ivBack.setOnClickListener {
            activity?.onBackPressed()
        }
        ViewUtils.hide((binding1.c as CompanyHeaderBinding).ivIcon)
    }

}
