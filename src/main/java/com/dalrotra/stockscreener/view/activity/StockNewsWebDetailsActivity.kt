/*
 * Shows a news article from the required "businessNewsData" extra inside a WebView. A progress
 * dialog is shown before loading and is dismissed by PageWebViewClient when a page finishes. A
 * banner ad is shown only when the "bannerAd" setting is "1", and its resume, pause and destroy
 * follow the activity's lifecycle. The header shows the article source, and back press may show an
 * interstitial instead of closing.
 */
package com.dalrotra.stockscreener.view.activity

import android.app.Activity
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.screener.ui.ActivityStockNewsWebDetailsBinding
import app.ui.ShareClickListener
import app.ui.StockNewsWebDetailsAdListener
import app.ui.ThemedActivity
import app.ui.WebDetailsInterstitialCallback
import app.util.AppUtils
import app.util.Prefs
import app.util.ViewUtils
import ads.InterstitialAds
import com.google.android.gms.ads.AdView
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.StockScreener
import app.corporate.NewsArticle2 as OnStockNewsModel

class StockNewsWebDetailsActivity : ThemedActivity() {

    /**
     * Stays empty unless the article's link is non-empty.
     */
    private var newsUrl: String = ""
    private var adView: AdView? = null
    private lateinit var isBannerAds: String

    lateinit var binding: ActivityStockNewsWebDetailsBinding

    private lateinit var stockNewsModel: OnStockNewsModel

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Inflate the layout using ViewBinding
        binding = ActivityStockNewsWebDetailsBinding.inflate(layoutInflater)

        setContentView(binding.root)
        supportActionBar?.hide()


        // On API 33 and above the typed lookup is used, and on older versions a cast is used. In
        // both cases a missing extra throws, so callers must always supply it.
        stockNewsModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            (intent.getSerializableExtra("businessNewsData",
                OnStockNewsModel::class.java))!!
        } else {
            intent.getSerializableExtra("businessNewsData") as OnStockNewsModel
        }


        // A null link throws here. An empty link skips both the progress dialog and the page load,
        // leaving the WebView blank.
        if (stockNewsModel.link!!.length > 0) {
            newsUrl = stockNewsModel.link.toString()
            val message = (getString(R.string.please_wait))

            AppUtils.showProgressDialog(this, message)

            // Exceptions while configuring or loading are only printed. The activity goes on to
            // set up ads and the header, and a dialog that was already shown is not dismissed
            // here.
            try {

                val webSettings = binding.webView.getSettings()


                webSettings.javaScriptEnabled = true
                webSettings.domStorageEnabled = true
                webSettings.builtInZoomControls = true
                // Wide viewport together with overview mode lets the page's viewport settings
                // apply and starts the page zoomed out to fit the screen width.
                webSettings.useWideViewPort = true
                webSettings.loadWithOverviewMode = true
                binding.webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
                binding!!.webView.setWebViewClient(PageWebViewClient(this))
                binding.webView.loadUrl(newsUrl)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        isBannerAds = Prefs.get(this).getString("bannerAd")
        val interstitialAdSetting = Prefs.get(this).getString("interstitialAd")
        // Adds layout
        if (isBannerAds == "1") {
            ViewUtils.show(binding.adContainerView)
            adView = AppUtils.loadBannerAd(binding.adContainerView, this)
            // The non-null assertion relies on loadBannerAd returning an AdView whenever banners
            // are enabled.
            adView!!.adListener = StockNewsWebDetailsAdListener(this)
        } else {
            ViewUtils.hide(binding.adContainerView)
        }
        // When the article has no source, the stock_news string is shown instead.
        binding.header.companyName.text = stockNewsModel.source ?: getString(R.string.stock_news)

        binding.header.backButton.visibility = View.VISIBLE

        binding.header.backButton.setOnClickListener(
            ShareClickListener(1, this))


    }

    /**
     * Links the user follows are loaded in this same WebView. A null url throws at the assertion.
     */
    class PageWebViewClient(private val activity: Activity) : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            view.loadUrl(url!!)
            return super.shouldOverrideUrlLoading(view, url)
        }

        /**
         * This runs after every page load, including later link navigations, so dismissDialog can
         * be called when no dialog is showing.
         */
        override fun onPageFinished(view: WebView, url: String) {
            println("on finish")
            AppUtils.dismissDialog()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {}
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
        // Like the search screen, it starts a new interstitial load on every resume, here with a
        // callback bound to this activity.
        InterstitialAds.loadAd(this, WebDetailsInterstitialCallback(this))
    }

    override fun onBackPressed() {
        StockScreener.logBackPressed(this)
        if (Prefs.get(this).getString("interstitialAd") == "1") {
            InterstitialAds.showAd(this)
        } else {
            super.onBackPressed()
            AppUtils.logMessage("onBackPressed")
        }
    }

    /**
     * adView is null when banners are off, so the safe call skips cleanup in that case.
     */
    public override fun onDestroy() {
        adView?.destroy()
        super.onDestroy()
    }

    /**
     * The banner is paused before super.onPause, mirroring the resume in onResume.
     */
    public override fun onPause() {
        adView?.pause()
        super.onPause()
    }
}
