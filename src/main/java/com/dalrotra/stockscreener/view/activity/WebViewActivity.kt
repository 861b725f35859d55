/*
 * Shows a news article's read-more page in a WebView, with an optional banner ad and an
 * interstitial ad on leaving. onCreate reads the article from the launching Intent, then
 * configures and loads the WebView. It then shows or hides the banner according to a stored
 * preference. onResume, onPause and onDestroy forward the lifecycle to the banner only when one
 * was created. onResume also loads the interstitial that onBackPressed shows when its preference
 * is "1".
 */
package com.dalrotra.stockscreener.view.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import com.google.android.gms.ads.AdView
import com.dalrotra.stockscreener.StockScreener
import ads.InterstitialAds
import app.screener.ui.WebPanelBinding
import app.corporate.NewsArticle
import app.ui.AdCallback
import app.ui.ThemedActivity
import app.ui.WebViewAdListener
import app.util.AppUtils
import app.util.Prefs
import app.util.hide
import app.util.show

class WebViewActivity : ThemedActivity() {
    /**
     * Stays null unless the banner preference was "1" in onCreate, which is why each lifecycle
     * method checks it.
     */
    private var adView: AdView? = null
    private var url : String = ""
    lateinit var binding : WebPanelBinding
    lateinit var isBannerAds: String
    private var newsArticle: NewsArticle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.hide();

        if (intent!=null){
            // From TIRAMISU the typed getSerializableExtra overload is used; older releases use
            // the untyped call with a cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                newsArticle= intent.getSerializableExtra("businessNewsData", NewsArticle::class.java)
            } else {
                // Here handle the scenario for below Android Build.VERSION_CODES.TIRAMISU
                try {
                    // A missing extra makes !! throw; the catch prints it and newsArticle stays
                    // null, so no page is loaded below.
                    newsArticle= (intent.getSerializableExtra("businessNewsData") as NewsArticle?)!!
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // An article with an empty link leaves the WebView blank, though the header title is still
        // set from it.
        if (newsArticle!=null && newsArticle!!.readMoreLink.isNotEmpty()){
            url = newsArticle!!.readMoreLink

            try {
                val webSettings = binding.webView.settings
                webSettings.javaScriptEnabled = true
                webSettings.domStorageEnabled =true
                webSettings.builtInZoomControls = true
                webSettings.useWideViewPort = true
                webSettings.loadWithOverviewMode = true
                binding.webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
                // Setting a plain WebViewClient keeps link navigation inside this WebView instead
                // of handing it to another app.
                binding.webView.webViewClient = WebViewClient()
                binding.webView.loadUrl(url)
            } catch (ignore: java.lang.Exception) {
            }

        }

        isBannerAds = Prefs.getInstance(this).getStringPref("bannerAd")
        Prefs.getInstance(this).getStringPref("interstitialAd")

        // Only the exact string "1" shows the banner; any other stored value hides the container.
        if (isBannerAds == "1") {
            binding.adContainerView.show()
            adView = AppUtils.loadBannerAd(binding.adContainerView, this)
            adView!!.adListener = WebViewAdListener(this)
        } else {
            binding.adContainerView.hide()
        }

        binding.header.companyName.text=newsArticle?.title
        binding.header.backButton.visibility = View.VISIBLE
        binding.header.backButton.setOnClickListener { onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        if (adView != null) {
            adView!!.resume()
        }
        InterstitialAds.loadAd(this, AdCallback(this))
    }

    override fun onBackPressed() {
        StockScreener.logBackPressed(this)
        // When the interstitial preference is "1", super.onBackPressed is skipped, so the activity
        // is not finished here.
        if (Prefs.getInstance(this).getStringPref("interstitialAd") == "1") {
            InterstitialAds.showAd(this)
        } else {
            super.onBackPressed()
            AppUtils.logMessage("onBackPressed")
        }
    }

    override fun onDestroy() {
        if (adView != null) {
            adView!!.destroy()
        }
        super.onDestroy()
    }

    override fun onPause() {
        if (adView != null) {
            adView!!.pause()
        }
        super.onPause()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
