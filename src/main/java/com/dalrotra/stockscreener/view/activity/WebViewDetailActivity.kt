/*
 * Loads one stock's page into the main WebView and lets the page's scripts hand back sections,
 * which are shown in smaller web views. onCreate builds the page URL from the intent extra and
 * fills the header. It then enables JavaScript and DOM storage, attaches DetailWebViewClient and
 * the JsBridge, and only after that calls loadUrl. When the network is up, it also starts
 * CompanyIdFetcher in a coroutine on the view model; the fetcher posts to a LiveData that
 * WebViewStateHandler observes for this activity. The banner AdView exists only when the
 * "bannerAd" preference is "1", and the lifecycle callbacks pause, resume and destroy it along
 * with the activity.
 */
package com.dalrotra.stockscreener.view.activity

import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import ads.InterstitialAds
import app.api.jobs.AboutUsViewModel
import app.api.jobs.CompanyIdFetcher
import app.corporate.ScreenItem
import app.corporate.StockSearchItem
import app.result.ApiResult
import app.screen.LoadHtmlRunnable
import app.screener.ui.ActivityWebViewDetailBinding
import app.ui.ActionClickListener2
import app.ui.DetailWebViewClient
import app.ui.SectionClickListener
import app.ui.ThemedActivity
import app.ui.WebViewAdListener2
import app.ui.WebViewLoadTask
import app.ui.WebViewReloadTask
import app.ui.WebViewStateHandler
import app.util.AppUtils
import app.util.Prefs
import app.util.ViewUtils
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.StockScreener
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import ui.InterstitialListener

/**
 * A stock's screener.in page. The extra "stocksDetailsData" is the stock: a ScreenItem (name and
 * page path) when "searchPass" is true, as the search screen passes it, else a StockSearchItem
 * (name and symbol). Once the page has loaded, DetailWebViewClient takes its sections out through
 * the HtmlViewer bridge into the web views below it. The company id read from the page
 * (CompanyIdFetcher) shows the header icon, which opens the stock's price chart.
 */
class WebViewDetailActivity : ThemedActivity() {
    /**
     * Set in onCreate before anything else uses it; the JsBridge gets this same binding, so its
     * posted updates land in the views this activity shows.
     */
    lateinit var binding: ActivityWebViewDetailBinding
    var interstitialAdCount = 0

    /** The quarters markup once the scrape has run; null until then. */
    var pendingTitle: String? = null

    /** The company id at screener.in, which the chart needs. */
    var companyName: String? = null

    /** The stock's name, the chart's title. */
    var companyCode: String? = null
    private var adView: AdView? = null
    /**
     * Created on first use, which is the launch in onCreate; after a configuration change the
     * recreated activity gets the same instance back from ViewModelProvider.
     */
    private val viewModel by lazy { ViewModelProvider(this)[AboutUsViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        // The extra must have the type the flag names; reading a StockSearchItem as a ScreenItem,
        // or the reverse, makes the cast throw ClassCastException. A StockSearchItem with symbol
        // ABC gives the path /company/ABC/, while a missing extra gives null and leaves
        // companyCode null.
        val path = if (intent.getBooleanExtra("searchPass", false)) {
            (intent.getSerializableExtra("stocksDetailsData") as ScreenItem?)?.let {
                companyCode = it.name
                it.url
            }
        } else {
            (intent.getSerializableExtra("stocksDetailsData") as StockSearchItem?)?.let {
                companyCode = it.name
                "/company/${it.symbol}/"
            }
        }
        // A null path falls back to the site root, so a page still loads; a ScreenItem url is
        // appended as it is, so it has to start with a slash.
        val pageUrl = "https://www.screener.in" + (path ?: "/")

        binding.header.companyName.text = companyCode
        binding.header.ivBack.visibility = View.VISIBLE
        binding.header.ivBack.setOnClickListener(SectionClickListener(1, this))
        // The chart icon shows once the company id is known (WebViewStateHandler).
        binding.header.ivIcon.setImageResource(R.drawable.ic_up_arrow)
        binding.header.ivIcon.visibility = View.GONE
        binding.header.ivIcon.setOnClickListener(ActionClickListener2(1, this))

        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        binding.webView.webViewClient = DetailWebViewClient(this)
        // The bridge is added before loadUrl because a WebView exposes a JavaScript interface only
        // to pages loaded after it is added. HtmlViewer is the name the page's scripts must call,
        // and only the methods marked @JavascriptInterface are reachable.
        binding.webView.addJavascriptInterface(JsBridge(binding), "HtmlViewer")
        binding.webView.loadUrl(pageUrl)

        // Offline, only a toast is shown: the page load above has already started, but no company
        // id is fetched or observed.
        if (!ViewUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.check_connection), Toast.LENGTH_LONG).show()
        } else {
            // The LiveData is local; the observer below ties it to this activity's lifecycle, so
            // results arrive only while the activity is started and stop when it is destroyed.
            val companyId = MutableLiveData<ApiResult<String?>>()
            viewModel.launch { CompanyIdFetcher(companyId, this@WebViewDetailActivity, pageUrl) }
            companyId.observe(this) { WebViewStateHandler(this)(it) }
        }

        // Only the exact string "1" turns the banner on; any other result hides its container and
        // leaves adView null.
        if (Prefs.getInstance(this).getString("bannerAd") == "1") {
            ViewUtils.show(binding.adContainerView)
            adView = AppUtils.loadBannerAd(binding.adContainerView, this)
            // The !! assumes loadBannerAd returned a view; the listener is attached after loading
            // has been started.
            adView!!.adListener = WebViewAdListener2(this)
        } else {
            ViewUtils.hide(binding.adContainerView)
        }
    }

    override fun onResume() {
        super.onResume()
        // adView is null when the banner is off, and then nothing is resumed; an interstitial is
        // requested on every resume.
        adView?.resume()
        InterstitialAds.loadAd(this, InterstitialListener(this))
    }

    override fun onBackPressed() {
        StockScreener.logBackPressed(this)
        // With interstitials on, back shows the ad; its callback then goes back.
        if (Prefs.getInstance(this).getString("interstitialAd") == "1") {
            InterstitialAds.showAd(this)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The banner is paused before super.onPause and destroyed before super.onDestroy, the reverse
     * of the order used in onResume.
     */
    override fun onPause() {
        adView?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        adView?.destroy()
        super.onDestroy()
    }

    /**
     * The page's HtmlViewer: each section arrives on a WebView thread and is posted to the view that
     * shows it.
     */
    class JsBridge(val binding: ActivityWebViewDetailBinding) {
        /**
         * Only logged; the details are not put into any view.
         */
        @JavascriptInterface
        fun showCompanyDetails(text: String?) {
            AppUtils.logMessage("companyDetails : $text")
        }

        @JavascriptInterface
        fun showQuarters(html: String?) {
            // A null section is ignored, which also leaves the progress bar visible, since only
            // this method hides it.
            if (html == null) return
            binding.progressBar.post { binding.progressBar.visibility = View.GONE }
            // The markup is wrapped in a Ref.ObjectRef for LoadHtmlRunnable, which runs on the UI
            // thread once it is posted to idWebQuarters.
            binding.idWebQuarters.post(LoadHtmlRunnable(this, Ref.ObjectRef<String>().also { it.element = html }))
        }

        @JavascriptInterface
        fun showProfitLoss(html: String?) {
            if (html == null) return
            // With a null base URL the markup has no origin, so relative links and images in it do
            // not resolve.
            binding.profitLossWebView.post {
                binding.profitLossWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
            }
        }

        @JavascriptInterface
        fun showBalanceSheet(html: String?) {
            // The balance sheet goes to fallbackWebView through WebViewReloadTask; a null section
            // is dropped.
            if (html != null) binding.fallbackWebView.post(WebViewReloadTask(this, html))
        }

        @JavascriptInterface
        fun showPros(html: String?) {
            // The pros are posted to the main webView, the one that loaded the full page.
            if (html != null) binding.webView.post(WebViewLoadTask(this, html))
        }

        @JavascriptInterface
        fun showCons(html: String?) {
            if (html == null) return
            // Loaded the same way as the profit and loss section, but into consWebView.
            binding.consWebView.post {
                binding.consWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
            }
        }

        @JavascriptInterface
        fun showAnnualReports(html: String?) {
            // Only the length is logged; a null section logs the text null.
            AppUtils.logMessage("annualReports : ${html?.length}")
        }

        @JavascriptInterface
        fun showAnnouncements(html: String?) {
            AppUtils.logMessage("announcements : ${html?.length}")
        }
    }
}
