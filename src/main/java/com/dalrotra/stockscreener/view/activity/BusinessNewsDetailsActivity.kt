/*
 * Shows one news article passed in the launching intent under "businessNewsData": its title, HTML
 * details, an optional image loaded with Picasso and an optional source credit. Banner ads follow
 * the stored "bannerAd" flag, and the AdView is paused, resumed and destroyed with the activity.
 * An interstitial is loaded on each resume and shown on back when "interstitialAd" is "1".
 */
package com.dalrotra.stockscreener.view.activity

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import app.corporate.NewsArticle as BusinessNewsModel
import app.screener.ui.ActivityNewsDetailsBinding
import app.ui.ActionClickListener2
import app.ui.BusinessNewsAdListener
import ui.BusinessNewsInterstitialListener
import app.ui.SectionClickListener
import app.ui.ThemedActivity
import app.util.AppUtils
import com.squareup.picasso.Picasso as ImageLoader
import app.util.Prefs
import app.util.ViewUtils
import ads.InterstitialAds
import com.google.android.gms.ads.AdView
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.StockScreener

class BusinessNewsDetailsActivity : ThemedActivity() {

    companion object {
        const val ZERO = 0
    }

    lateinit var binding: ActivityNewsDetailsBinding
    var selectedIndex = -1
    /**
     * Remains null when the extra is absent or reading it throws, in which case the views keep
     * their layout defaults.
     */
    var newsArticle: BusinessNewsModel? = null
    private var adView: AdView? = null
    private lateinit var isBannerAds: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewsDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        try {
            if (intent != null) {
                // API 33 and later use the typed getSerializableExtra. Older versions cast the
                // untyped result, and a missing extra makes that non-null cast throw, which the
                // catch below absorbs.
                newsArticle = if (Build.VERSION.SDK_INT >= 33) {
                    intent.getSerializableExtra(
                        "businessNewsData", BusinessNewsModel::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra("businessNewsData") as BusinessNewsModel
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        if (newsArticle != null) {
            binding.idTvTitle.text = newsArticle!!.title
            // Legacy mode turns markup in the details string into styled text for the TextView.
            binding.idTvDesc.text = Html.fromHtml(
                newsArticle!!.details,
                Html.FROM_HTML_MODE_LEGACY
            )
            // The photo section is shown only for a non-null, non-empty image URL; otherwise it is
            // hidden.
            if (newsArticle!!.image != null && newsArticle!!.image!!.isNotEmpty()) {
                ImageLoader.get().load(newsArticle!!.image).into(binding.ivNews)
                ViewUtils.show(binding.idLLPhotos)
            } else {
                ViewUtils.hide(binding.idLLPhotos)
            }
            // The credit line is set only when source is non-empty, so a null or empty source
            // leaves the layout's text in place.
            if (newsArticle!!.source?.isNotEmpty() == true) {
                val source = "Source credit:" + newsArticle!!.source
                binding.idTvAuthor.text = source
            }
        }
        // Attached even when no article was read from the intent.
        binding.idBtnReadMore.setOnClickListener(ActionClickListener2(0, this))

        isBannerAds = Prefs.accessor.get(this).getString("bannerAd")
        Prefs.accessor.get(this).getString("interstitialAd")

        // Same rule as the other screens: only the exact string "1" shows the banner.
        if (isBannerAds == "1") {
            managerAds()
        } else {
            ViewUtils.hide(binding.adContainerView)
        }
        binding.header.companyName.text = getString(R.string.news_details)
        binding.header.ivBack.visibility = View.VISIBLE
        binding.header.ivBack.setOnClickListener(SectionClickListener(0, this))
    }


    override fun onResume() {
        super.onResume()
        adView?.resume()
        // Loaded on every resume so that onBackPressed has an interstitial to show.
        InterstitialAds.loadAd(this, BusinessNewsInterstitialListener(this))
    }

    override fun onBackPressed() {
        StockScreener.AnalyticsHelper.logBackPressed(this@BusinessNewsDetailsActivity)
        val showAds = Prefs.accessor.get(this).getString("interstitialAd")
        // With "1", back shows the interstitial without calling super, so this activity is not
        // finished here.
        if (showAds == "1") {
            InterstitialAds.showAd(this)
        } else {
            super.onBackPressed()
            AppUtils.logMessage("onBackPressed")
        }
    }

    private fun managerAds() {
        ViewUtils.show(binding.adContainerView)
        adView = AppUtils.loadBannerAd(binding.adContainerView, this)
        // The !! assumes loadBannerAd always returns an AdView.
        adView!!.adListener = BusinessNewsAdListener(this)
    }

    override fun onDestroy() {
        // The ad is destroyed before super.onDestroy, and only if managerAds created it.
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
}
