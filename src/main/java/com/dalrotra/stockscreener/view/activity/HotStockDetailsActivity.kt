/*
 * Shows a detail screen for one stock whose data arrives in the launching intent under
 * "hotStockData", and decides from stored preference flags whether to show a banner ad and, on
 * back press, an interstitial ad. In onCreate the stored flags are read, the model is taken from
 * the intent, and each metric row is filled or hidden. Each row shows only when its string is
 * non-empty. The adView field links onCreate to onResume, onPause and onDestroy, which use it only
 * when a banner was loaded. The nested FunctionObserver turns a response handler into a LiveData
 * Observer.
 */
package com.dalrotra.stockscreener.view.activity

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.api.jobs.MarketDataViewModel
import app.corporate.StockDetails as HotStocksDetailsModel
import app.screener.ui.HotStockDetailsBinding
import app.ui.ActionClickListener
import ui.DarkModeHelper
import app.ui.DetailsClickListener
import app.ui.HotStockDetailsAdListener
import app.ui.HotStockDetailsResponseHandler
import app.ui.SearchNavClickListener
import app.ui.ThemedActivity
import app.util.AppUtils
import app.util.Prefs
import ads.InterstitialAds

import com.google.android.gms.ads.AdView
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.StockScreener

import app.util.ViewUtils
import app.result.AnyApiResult as ApiResult

import kotlin.jvm.internal.FunctionAdapter

class HotStockDetailsActivity : ThemedActivity() {
    /**
     * Assigned first thing in onCreate; as a lateinit property, reading it before that throws.
     */
    lateinit var binding: HotStockDetailsBinding
    /**
     * Created on first access through a ViewModelProvider bound to this activity, so the same
     * instance outlives configuration changes.
     */
    val viewModel: MarketDataViewModel by lazy { ViewModelProvider(this).get(MarketDataViewModel::class.java) }
    /**
     * Stays null unless the banner flag is "1"; the lifecycle overrides use safe calls, so they do
     * nothing without a banner.
     */
    private var adView: AdView? = null

    /**
     * Set from the intent extra in onCreate; the cast throws if the extra is absent or of another
     * type.
     */
    lateinit var hotStocksDetailsModel: HotStocksDetailsModel
    var source: String? = null
    var position = -1
    val TAG = "HotStockDetailsActivity"
    /**
     * Starts as "0" and is overwritten from preferences in onCreate; only the exact string "1"
     * enables the banner.
     */
    private var bannerAdFlag = "0"

    companion object {
        const val DEFAULT_FLAG = 0

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = HotStockDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The header views inside the binding carry the title and back arrow instead of the
        // platform action bar.
        getSupportActionBar()?.hide();

        source = Prefs.getInstance(this).getAsString("source")
        binding.header.ivBack.visibility = View.VISIBLE
        binding.header.ivBack.setOnClickListener(DetailsClickListener(0, this))


        ViewUtils.hide(binding.header.ivIcon)
        binding.header.ivIcon.setImageResource(R.drawable.ic_search_24)
        binding.header.ivIcon.setOnClickListener(SearchNavClickListener(this))

        // This must come before the rows below, which all read fields of this model.
        hotStocksDetailsModel = intent.getSerializableExtra("hotStockData") as HotStocksDetailsModel


        bannerAdFlag = Prefs.getInstance(this).getAsString("bannerAd")
        val interStAdFlag = Prefs.getInstance(this).getAsString("interstitialAd")
        // Any value other than "1", including one that was never stored, hides the ad container.
        if (bannerAdFlag == "1") {
            binding.adContainerView.visibility = View.VISIBLE

            adView = AppUtils.loadBannerAd(binding.adContainerView, this)
            // The listener is attached after AppUtils.loadBannerAd returns, so it only receives ad
            // events delivered after this point.
            adView?.adListener = HotStockDetailsAdListener(this)

        } else {
            ViewUtils.hide(binding.adContainerView)
        }

        val symbol = hotStocksDetailsModel.symbol
        binding.header.companyName.setText(symbol)
        binding.tvStockName.setText(symbol)

        // Each metric follows the same rule: null or empty hides only its own row, and otherwise
        // the text is cut, not rounded, to its first five characters. For example, "12.3456"
        // becomes ":  12.34 %", while "8.5" shows as ":  8.5 %".
        if (hotStocksDetailsModel.oneYearForwardRevenueGrowth != null && hotStocksDetailsModel.oneYearForwardRevenueGrowth!!.length > 0) {
            // This card holds both revenue rows, and either row being filled makes it visible; no
            // branch here hides a card, so an empty card keeps whatever visibility the layout
            // gives it.
            binding.cvRevenueGrowth.visibility = View.VISIBLE
            binding.llOneRevenueGrowth.visibility = View.VISIBLE
            var s = hotStocksDetailsModel.oneYearForwardRevenueGrowth!!
            if (s.length > 5) {
                s = s.subSequence(0, 5).toString()
            }
            val result = ":  $s %"
            binding.tvOneRevenue.text = result
        } else {
            ViewUtils.hide(binding.llOneRevenueGrowth)
        }

        if (hotStocksDetailsModel.fiveYearHistoricalRevenueGrowth != null && hotStocksDetailsModel.fiveYearHistoricalRevenueGrowth!!.length > 0) {
            binding.llFiveRevenueGrowth.visibility = View.VISIBLE
            binding.cvRevenueGrowth.visibility = View.VISIBLE

            var s = hotStocksDetailsModel.fiveYearHistoricalRevenueGrowth!!
            if (s.length > 5) {
                s = s.subSequence(0, 5).toString()
            }
            val result = ":  $s %"
            binding.tvFiveRevenue.text = result
        } else {
            ViewUtils.hide(binding.llFiveRevenueGrowth)
        }

        if (hotStocksDetailsModel.oneYearHistoricalEPSGrowth != null && hotStocksDetailsModel.oneYearHistoricalEPSGrowth!!.length > 0) {
            binding.cvEpsGrowth.visibility = View.VISIBLE


            binding.llOneEpsGrowth.visibility = View.VISIBLE

            var s = hotStocksDetailsModel.oneYearHistoricalEPSGrowth!!
            if (s.length > 5) {
                s = s.subSequence(0, 5).toString()
            }
            val result = ":  $s %"
            binding.tvOneEps.text = result
        } else {
            ViewUtils.hide(binding.llOneEpsGrowth)
        }

        if (hotStocksDetailsModel.fiveYearHistoricalEPSGrowth != null && hotStocksDetailsModel.fiveYearHistoricalEPSGrowth!!.length > 0) {
            binding.llFiveEpsGrowth.visibility = View.VISIBLE
            binding.cvEpsGrowth.visibility = View.VISIBLE

            var s = hotStocksDetailsModel.fiveYearHistoricalEPSGrowth!!
            if (s.length > 5) {
                s = s.subSequence(0, 5).toString()
            }
            val result = ":  $s %"
            binding.tvFiveEps.text = result
        } else {
            ViewUtils.hide(binding.llFiveEpsGrowth)
        }

        // ROCE, ROA and ROE share the cvReturns card, so any one non-empty value shows the card.
        if (hotStocksDetailsModel.roce != null && hotStocksDetailsModel.roce!!.length > 0) {
            binding.cvReturns.visibility = View.VISIBLE
            binding.llRoce.visibility = View.VISIBLE

            var s = hotStocksDetailsModel.roce!!
            if (s.length > 5) {
                s = s.subSequence(0, 5).toString()
            }
            val result = ":  $s %"
            binding.tvRoce.text = result
        } else {
            ViewUtils.hide(binding.llRoce)
        }

        if (hotStocksDetailsModel.roa != null && hotStocksDetailsModel.roa!!.length > 0) {
            binding.cvReturns.visibility = View.VISIBLE
            binding.lLRoa.visibility = View.VISIBLE
            var s = hotStocksDetailsModel.roa!!
            if (s.length > 5) {
                s = s.subSequence(0, 5).toString()
            }
            val result = ":  $s %"
            binding.tvRoa.text = result
        } else {
            ViewUtils.hide(binding.lLRoa)
        }

        if (hotStocksDetailsModel.roe != null && hotStocksDetailsModel.roe!!.length > 0) {
            binding.cvReturns.visibility = View.VISIBLE
            binding.lLRoe.visibility = View.VISIBLE

            var s = hotStocksDetailsModel.roe!!
            if (s.length > 5) {
                s = s.subSequence(0, 5).toString()
            }
            val result = ":  $s %"
            binding.tvRoe.text = result
        } else {
            ViewUtils.hide(binding.lLRoe)
        }


        // This row is not truncated and uses one space after the colon, so a ranking of any length
        // appears in full.
        if (hotStocksDetailsModel.fundamentalRanking != null && hotStocksDetailsModel.fundamentalRanking!!.length > 0) {
            binding.cvRank.visibility = View.VISIBLE
            binding.llValRank.visibility = View.VISIBLE

            binding.tvValRank.text = ": ${hotStocksDetailsModel.fundamentalRanking}".toString()

        } else {
            ViewUtils.hide(binding.llValRank)
        }

        // The value is shown uncut and without a percent sign, and it shares cvRank with the
        // ranking row above.
        if (hotStocksDetailsModel.fundamentalValue != null && hotStocksDetailsModel.fundamentalValue!!.length > 0) {
            binding.cvRank.visibility = View.VISIBLE
            binding.llFundRank.visibility = View.VISIBLE

            binding.tvFundRank.text = ":  ${hotStocksDetailsModel.fundamentalValue}".toString()

        } else {
            ViewUtils.hide(binding.llFundRank)
        }

        // Debt-to-equity gets no percent sign; "0.45678" is shown as ":  0.456".
        if (hotStocksDetailsModel.debttoEquity != null && hotStocksDetailsModel.debttoEquity!!.length > 0) {
            binding.cvRatio.visibility = View.VISIBLE
            binding.llDebtRatio.visibility = View.VISIBLE
            var s = hotStocksDetailsModel.debttoEquity!!
            if (s.length > 5) {
                s = s.subSequence(0, 5).toString()
            }
            val result = ":  $s".toString()
            binding.tvDebatVal.text = result
        } else {
            ViewUtils.hide(binding.llDebtRatio)
        }

        if (hotStocksDetailsModel.ebitdaMargin != null && hotStocksDetailsModel.ebitdaMargin!!.length > 0) {
            binding.cvRatio.visibility = View.VISIBLE
            binding.llEbitMargin.visibility = View.VISIBLE

            var s = hotStocksDetailsModel.ebitdaMargin!!
            if (s.length > 5) {
                s = s.subSequence(0, 5).toString()
            }
            val result = ":  $s %"
            binding.tvEbitMargin.text = result
        } else {
            ViewUtils.hide(binding.llEbitMargin)
        }

        // The same ActionClickListener instance built with 0 and this activity handles taps on the
        // full-fundamentals text.
        val actionClickNavigator = ActionClickListener(0, this)
        binding.tvFullFundamentals.setOnClickListener(actionClickNavigator)

    }

    /**
     * Each value emitted to this observer is cast to ApiResult before it is handed to the handler,
     * so a value of another type throws a ClassCastException. Because ApiResult is a non-null type
     * here, a null value throws as well.
     */
    class FunctionObserver(private val function: HotStockDetailsResponseHandler) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(t: Any?) {
            function.invoke(t as ApiResult)
        }

        /**
         * Returning the wrapped handler lets equals treat two observers wrapping the same handler
         * as the same observer.
         */
        override fun getFunctionDelegate(): Function<*>
            = function

        override fun equals(other: Any?): Boolean {
            // Two FunctionObserver objects around one handler compare equal, and hashCode uses the
            // handler's hash to stay consistent with this.
            val b = (other is Observer<*> && other is FunctionAdapter) && functionDelegate == (other as? FunctionAdapter)?.functionDelegate
            return b
        }

        override fun hashCode() = function.hashCode()
    }


    override fun onResume() {
        super.onResume()
        adView?.resume()
        // A load is requested on every resume, not only the first, using a DarkModeHelper built
        // for this activity.
        InterstitialAds.loadAd(this, DarkModeHelper(this))
    }

    override fun onBackPressed() {
        // The back press is logged before either branch runs.
        StockScreener.AnalyticsHelper.logBackPressed(this)
        val interstAdFlag = Prefs.getInstance(this).getAsString("interstitialAd")

        // When the flag is "1", super.onBackPressed is not called here, so whether the screen
        // closes depends on InterstitialAds.showAd.
        if (interstAdFlag == "1") {
            InterstitialAds.showAd(this)
        } else {
            super.onBackPressed()
            AppUtils.logMessage("onBackPressed")
        }
    }

    override fun onDestroy() {
        // The banner is released before the superclass tears the activity down.
        adView?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        // Pausing the banner first stops its activity while the screen is not in front.
        adView?.pause()
        super.onPause()
    }

}
