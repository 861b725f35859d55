/*
 * Builds the About Us screen. It sets up the header, logs a visit event, shows a banner ad when
 * the stored "bannerAd" flag allows it and, when online, starts a fetch whose result reaches a
 * response handler through LiveData. The AdView is paused, resumed and destroyed along with the
 * activity's lifecycle. Each resume also loads an interstitial, which onBackPressed shows in place
 * of leaving when "interstitialAd" is "1". onAppClicked, from the adapter's click interface, sends
 * a tapped app entry to either its store link or its launch intent.
 */
package com.dalrotra.stockscreener.view.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.adapters.AppListAdapter
import app.api.jobs.AboutUsFetcher
import app.api.jobs.AboutUsViewModel
import app.corporate.AppContent
import app.corporate.AboutUsResponse
import app.result.ApiResult
import app.screener.ui.AboutUsBinding
import app.ui.AboutUsAdListener
import ui.AboutUsInterstitialListener
import app.ui.AboutUsResponseHandler
import app.ui.MultiClickListener
import app.ui.ShareClickListener
import app.ui.SortClickListener
import app.ui.ThemedActivity
import app.util.AppUtils
import kotlinx.coroutines.launch
import app.util.Prefs
import app.util.StringUtils
import app.util.ViewUtils
import ads.InterstitialAds
import com.google.android.gms.ads.AdView
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.StockScreener

class AboutUsActivity : ThemedActivity(), AppListAdapter.AppClickListener {

    companion object {
        const val ZERO = 0
    }

    lateinit var binding: AboutUsBinding
    /**
     * Lazily obtained from ViewModelProvider scoped to this activity, so it is first created in
     * fetchData and kept across configuration changes.
     */
    private val viewModel : AboutUsViewModel by lazy {
        ViewModelProvider(this)[AboutUsViewModel::class.java]
    }
    private val tag : String = "AboutUsActivity"
    /**
     * Stays null unless managerAds runs, which is why every lifecycle callback null-checks it.
     */
    private var adView : AdView? = null
    private lateinit var isBannerAds: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AboutUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()

        binding.header.companyName.text = getString(R.string.about_us)
        binding.header.ivBack.visibility = View.VISIBLE
        binding.header.ivIcon.visibility = View.VISIBLE
        binding.header.ivIcon.setOnClickListener(ShareClickListener(0, this))
        binding.header.ivBack.setOnClickListener {
            finish()
        }

        StockScreener.AnalyticsHelper.logEvent(
            this@AboutUsActivity,
            "Fundamental screener",
            "AboutUsVisit",
            "AboutUsVisit"
        )

        binding.idTvSendFeedback.setOnClickListener(MultiClickListener(0, this))
        binding.idTvRating.setOnClickListener(SortClickListener(0, this))

        isBannerAds = Prefs.accessor.get(this).getString("bannerAd")
        Prefs.accessor.get(this).getString("interstitialAd")

        // Only the exact stored string "1" enables the banner; any other value hides the ad
        // container.
        if (isBannerAds == "1") {
            managerAds()
        } else {
            ViewUtils.hide(binding.adContainerView)
        }

        // When offline, a toast is shown and no fetch starts, so the response handler never
        // receives a result.
        if (!ViewUtils.isOnline(this)) {
            Toast.makeText(
                this@AboutUsActivity,
                getString(R.string.check_connection),
                Toast.LENGTH_LONG,
            ).show()
            AppUtils.dismissDialog()
        } else {
            fetchData()
        }
    }

    private fun fetchData() {
        val appId = AppUtils.appId
        // A new LiveData is created on each call and handed to the fetcher, so results reach the
        // handler through this object rather than a return value.
        val responseLiveData = MutableLiveData<ApiResult<AboutUsResponse>>()

        viewModel.launch {
            AboutUsFetcher(responseLiveData,
                this@AboutUsActivity, appId)
        }

        val mHandler = AboutUsResponseHandler(this)
        // The observer is bound to this activity's lifecycle, so the handler only receives updates
        // while the activity is at least started and is removed on destroy.
        responseLiveData.observe(this) { mHandler.invoke(it) }
    }

    private fun managerAds() {
        binding.adContainerView.visibility = View.VISIBLE
        adView = AppUtils.loadBannerAd(binding.adContainerView, this)
        // The !! relies on loadBannerAd returning an AdView; the listener is attached right after
        // loading starts.
        adView!!.adListener = AboutUsAdListener(this)
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
        // Reloaded on every resume so that an interstitial can be ready when back is pressed.
        InterstitialAds.loadAd(this, AboutUsInterstitialListener(this))
    }

    override fun onAppClicked(i: Int, data: List<AppContent.AppInfo>) {
        // An index outside data throws here; the elvis only skips null entries.
        val appInfo = data[i] ?: return
        StockScreener.AnalyticsHelper.logEvent(
            this@AboutUsActivity,
            appInfo.appName,
            "app_info",
            "app_click"
        )
        val pkgName = appInfo.packageName
        val appId = appInfo.appId
        // Entries whose id contains "-100" only open their store link
        if (StringUtils.contains(appId, "-100", false)) {
            val playStoreLink: String = appInfo.playStoreLink ?: return
            if (playStoreLink.isEmpty()) return
            AppUtils.openUri(this, playStoreLink)
            return
        }
        if (pkgName != null && AppUtils.isPackageInstalled(this, pkgName)) {
            // getLaunchIntentForPackage returns null for a package without a launcher activity, in
            // which case nothing is started.
            val i1 = this.packageManager.getLaunchIntentForPackage(pkgName)
            if (i1 != null) ViewUtils.startActivitySafely(this, i1)
        } else {
            // An app that is not installed, or has no package name, falls back to its store link;
            // a null link just returns.
            val playStoreLink: String = appInfo.playStoreLink ?: return
            AppUtils.openUri(this, playStoreLink)
        }
    }

    override fun onBackPressed() {
        StockScreener.AnalyticsHelper.logBackPressed(this@AboutUsActivity)
        val showAds = Prefs.accessor.get(this).getString("interstitialAd")
        // With "1", back only shows the interstitial and super.onBackPressed is not called here,
        // so the activity stays open.
        if (showAds == "1") {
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

}
