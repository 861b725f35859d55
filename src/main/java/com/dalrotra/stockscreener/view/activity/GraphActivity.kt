/*
 * Shows a chart screen for one stock, taking its id and display name from the launching intent. A
 * stored preference flag decides whether a banner ad is loaded, and another decides whether back
 * presses show an interstitial ad. A header spinner offers chart periods, and its selection
 * listener gets a matching list of label and day-count pairs. The pause, resume and destroy
 * callbacks pass through to the banner when one was loaded.
 */
package com.dalrotra.stockscreener.view.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import ads.InterstitialAds
import com.google.android.gms.ads.AdView
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.StockScreener
import app.screener.ui.ChartBinding
import app.util.ViewUtils
import app.corporate.LabelValue
import app.ui.GraphAdListener
import app.ui.GraphPeriodListener
import ui.InterstitialListener
import app.ui.NavClickListener
import app.ui.ThemedActivity
import app.screen.DateAxisFormatter as XAxisFormatter
import app.util.AppUtils
import app.util.Prefs
import app.api.jobs.AboutUsViewModel

class GraphActivity : ThemedActivity() {
    lateinit var binding: ChartBinding
    /**
     * Starts as an empty string, but Bundle.getString returns null when the launching intent lacks
     * the key.
     */
    var stockId: String? = ""
    var stockName: String? = ""
    /**
     * Assigned in onCreate before anything reads it.
     */
    lateinit var isBannerAds: String
    var defaultRange: Int = 5
    val viewModel by lazy { ViewModelProvider(this).get(AboutUsViewModel::class.java) }
    var adView: AdView? = null
    val tag: String = "GraphActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        if (intent.extras != null) {
            stockId = intent.extras?.getString("stockId")
            stockName = intent.extras?.getString("stockName")
        }
        // Only the exact string "1" turns the banner on; any other stored value hides its
        // container.
        isBannerAds = Prefs.getInstance(this@GraphActivity).getString("bannerAd")
        Prefs.getInstance(this@GraphActivity).getString("interstitialAd")

        when {
            isBannerAds == "1" -> {
                binding.adContainerView.setVisibility(View.VISIBLE)
                adView = AppUtils.loadBannerAd(binding.adContainerView, this@GraphActivity)
                // The banner is kept in a field so later lifecycle callbacks can reach it; it
                // stays null when banners are off, which makes those calls no-ops.
                adView?.setAdListener(GraphAdListener(this@GraphActivity))
            }
            else -> ViewUtils.hide(binding.adContainerView)
        }

        // Falls back to the generic graph title when the name is null or empty.
        binding.header.tvCName.text =
            if (stockName.isNullOrEmpty()) {
                getString(R.string.graph)
            } else stockName

        binding.header.ivBack.setVisibility(View.VISIBLE)
        binding.header.ivBack.setOnClickListener(
            NavClickListener(
                0,
                this@GraphActivity,
            ),
        )

        binding.lineChart.xAxis.valueFormatter =
            XAxisFormatter()

        // Period options; each value is a number of days
        val periods = ArrayList<LabelValue>()
        // These seven entries match typeList below in count and order, so the spinner row and the
        // periods entry at one position share a label; change both lists together.
        LabelValue().apply {
            setLabel("5 days")
            setValue("5")
            periods.add(this)
        }
        LabelValue().apply {
            setLabel("1 month")
            setValue("30")
            periods.add(this)
        }
        LabelValue().apply {
            setLabel("3 months")
            setValue("90")
            periods.add(this)
        }
        LabelValue().apply {
            setLabel("6 months")
            setValue("180")
            periods.add(this)
        }
        LabelValue().apply {
            setLabel("1 year")
            setValue("365")
            periods.add(this)
        }
        LabelValue().apply {
            setLabel("5 year")
            setValue("1825")
            periods.add(this)
        }
        // "Max" has the same 1825-day value as "5 year", so the two options request the same span.
        LabelValue().apply {
            setLabel("Max")
            setValue("1825")
            periods.add(this)
        }

        // The labels shown in the spinner; their order must match periods above.
        val typeList = ArrayList<String>().apply {
            add("5 days")
            add("1 month")
            add("3 months")
            add("6 months")
            add("1 year")
            add("5 year")
            add("Max")
        }
        val adapterType = android.widget.ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            typeList,
        )
        adapterType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.header.spnSector.setAdapter(adapterType)
        binding.header.spnSector.setVisibility(View.VISIBLE)
        // The listener gets the activity and the period list, not the spinner's adapter.
        binding.header.spnSector.setOnItemSelectedListener(
            GraphPeriodListener(
                this,
                periods,
            ),
        )
    }

    override fun onResume() {
        super.onResume()
        // Requests a new interstitial on every resume, including the first one after onCreate.
        InterstitialAds.loadAd(this@GraphActivity, InterstitialListener(this@GraphActivity))
        adView?.resume()
    }

    override fun onBackPressed() {
        StockScreener.logBackPressed(this@GraphActivity)
        // Read again on each press, so a changed preference takes effect without recreating the
        // activity.
        val interstitialAd = Prefs.getInstance(this@GraphActivity).getString("interstitialAd")
        when {
            // This branch never calls super.onBackPressed, so the activity is not finished here.
            interstitialAd == "1" -> {
                InterstitialAds.showAd(this@GraphActivity)
            }
            else -> {
                super.onBackPressed()
                AppUtils.logMessage("onBackPressed")
            }
        }
    }

    override fun onDestroy() {
        // The banner is released before the activity's own teardown runs.
        adView?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        adView?.pause()
        super.onPause()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
