/*
 * Shows the stocks behind one market tile and routes a tapped stock onward. onCreate reads the
 * tile from the "tileData" extra, requests its stocks for today's date, and hands the LiveData
 * result to ScreenerDetailsScreenerHandler, which can reach the list through screenerDataAdapter.
 * A tap stores selectedStock and bumps the shared "interstitialAdCount" preference. It then either
 * opens WebViewDetailActivity directly or requests a stock page by symbol, which
 * ScreenerDetailsResultHandler receives. Preference strings switch the banner ad on or off and
 * decide whether back shows an interstitial, which is loaded again on every resume.
 */
package com.dalrotra.stockscreener.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.api.jobs.DetailsViewModel
import app.api.jobs.MarketDataViewModel

import com.google.android.gms.ads.AdView
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.StockScreener
import app.corporate.ScreenItem
import app.corporate.MarketTile as ScreenerModel
import app.corporate.StockSearchItem

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import app.adapters.ScreenerAdapter2

import app.screener.ui.ActivityScreenerDetailsBinding as ScreenerBinding

import app.util.AppUtils
import app.util.Prefs

import ads.InterstitialAds

import app.util.hide
import app.util.isNetworkAvailable
import app.util.showToast

import app.ui.RangeSearchClickListener
import app.ui.ScreenerActionListener
import app.ui.ScreenerDetailsAdListener
import app.ui.ScreenerDetailsInterstitialListener
import app.ui.ScreenerDetailsResultHandler
import app.ui.ScreenerDetailsScreenerHandler
import app.ui.ThemedActivity

class ScreenerDetailsActivity : ThemedActivity(),
    ScreenerAdapter2.ScreenerClickListener {
    private val TAG = "ScreenerDetailsActivity"
    private lateinit var adapter: ScreenerAdapter2
    /**
     * Public read-only view of the private adapter; reading it before onCreate assigns adapter
     * throws UninitializedPropertyAccessException.
     */
    val screenerDataAdapter get() = adapter
    lateinit var binding: ScreenerBinding
    private lateinit var screenerModel: ScreenerModel
    /**
     * Created lazily on first use and scoped to this activity through ViewModelProvider.
     */
    private val searchViewModel: MarketDataViewModel by lazy {
        ViewModelProvider(this)[MarketDataViewModel::class.java]
    }
    private val detailsViewModel: DetailsViewModel by lazy {
        ViewModelProvider(this)[DetailsViewModel::class.java]
    }
    /**
     * Only the exact string "1" turns the banner on; any other stored value hides the ad
     * container.
     */
    private var bannerAdEnabled: String = "0"
    private var adView: AdView? = null
    /**
     * Read from preferences in onCreate and checked on every stock tap to pick the navigation
     * path.
     */
    var source: String? = null
    var selectedStock: StockSearchItem? = null
    /**
     * Holds -1 until the first tap replaces it with the stored counter.
     */
    private var adCount = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScreenerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        source = Prefs.getPreferences(this).getString("source")

        binding.header.backButton.visibility = View.VISIBLE
        binding.header.backButton.setOnClickListener(ScreenerActionListener(0, this))

        binding.header.icon.visibility = View.VISIBLE
        binding.header.icon.setImageResource(R.drawable.ic_search_24)
        binding.header.icon.setOnClickListener(RangeSearchClickListener(0, this))
        val getData = intent.getSerializableExtra("tileData")
        // Throws if the extra is missing or is not a MarketTile, so the screen cannot open without
        // a tile.
        screenerModel = (getData as ScreenerModel)

        var stocksList = ArrayList<Any>()
        // The list starts empty; nothing fills it here, and it stays empty when offline or when
        // the tile has no id.
        adapter = ScreenerAdapter2(this, stocksList, this)
        binding.idRvScreen.adapter = adapter

        if (!isNetworkAvailable(this)) {
            Toast.makeText(
                this,
                getString(R.string.check_connection),
                Toast.LENGTH_LONG
            ).show()
            AppUtils.dismissDialog()
        } else {
            screenerModel.getTileId()?.let { id ->
                val cb = detailsViewModel.getStockPage2(this, SimpleDateFormat("yyyy-MM-dd").format(Date()), id)
                // The observer is tied to this activity's lifecycle, so results that arrive after
                // destruction are not delivered.
                cb.observe(this, Observer(ScreenerDetailsScreenerHandler(this)))
            }
        }
        bannerAdEnabled = Prefs.getPreferences(this).getString("bannerAd")
        val interstitialAdEnabled = Prefs.getPreferences(this).getString("interstitialAd")
        if (bannerAdEnabled == "1") {
            binding.adContainerView.visibility = View.VISIBLE
            adView = AppUtils.loadBannerAd(binding.adContainerView, this)
            adView?.adListener = ScreenerDetailsAdListener(this)
        } else {
            binding.adContainerView.hide()
        }
    }

    override fun onResume() {
        super.onResume()
        // Loads a fresh interstitial on every resume so one can be ready when back is pressed.
        adView?.resume()
        val adCallback =
            ScreenerDetailsInterstitialListener(this)
        InterstitialAds.loadAd(
            this,
            adCallback
        )
    }

    companion object{
        const val DEFAULT_INDEX = 0
    }
    override fun onScreenerClicked(stocksDetailsData: StockSearchItem) {
        selectedStock = stocksDetailsData
        // The counter survives across screens: a stored 4 becomes 5 and is written back before any
        // navigation happens.
        adCount = Prefs.getPreferences(this).getInt("interstitialAdCount")
        AppUtils.logMessage("AddCount $adCount")
        ++adCount
        AppUtils.logMessage("AddCount ++ $adCount")
        Prefs.getPreferences(this).setInt(adCount, "interstitialAdCount")
        // A source containing "loopsystem" skips the network lookup and passes the tapped item
        // straight on, with searchPass false.
        if(source!=null && source!!.isNotEmpty() && source!!.contains("loopsystem")) {

            val intent = Intent(this, WebViewDetailActivity::class.java)
            //The key argument here must match that used in the other activity
            intent.putExtra("stocksDetailsData", selectedStock)
            intent.putExtra("searchPass", false)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(intent)
            overridePendingTransition(0, 0)

        } else {
            // Prefer the symbol, otherwise fall back to the name
            val stockName: String? = selectedStock?.name
            val stockSymbol: String? = selectedStock?.symbol
            val fallbackName: String? = selectedStock?.name
            // A non-blank symbol wins; otherwise the name is used. For example, symbol "" and name
            // "ABC" give "ABC", and a null name gives null.
            val symbol: String? = if (stockSymbol != null && !stockSymbol.isBlank() && stockSymbol.isNotEmpty())
                stockSymbol
            else if (stockName == null || stockName.isBlank() || stockName.isEmpty())
                fallbackName
            else
                stockName
            // With no usable symbol or name, a tap only updates the counter.
            symbol?.let {

                if(!isNetworkAvailable(this)) {
                    AppUtils.dismissDialog()
                    val message = getString(R.string.check_connection)
                    showToast(this, message)
                    // let is inline, so this return leaves onScreenerClicked itself.
                    return
                } else {
                    // Passes the chosen symbol together with the fixed strings "1" and "10".
                    val cb = searchViewModel.getStockPage(this, it, "1", "10")
                    cb.observe(this, Observer(ScreenerDetailsResultHandler(this)))
                }
            }
        }
    }

    override fun onBackPressed() {
        StockScreener.logBackPressed(this)
        val interstitialAdEnabled = Prefs.getPreferences(this).getString("interstitialAd")
        // When interstitials are enabled, super.onBackPressed is skipped, so this method itself
        // does not close the activity.
        if(interstitialAdEnabled == "1") {
                InterstitialAds.showAd(this)
        } else {
            super.onBackPressed()
            AppUtils.logMessage("onBackPressed")
        }

    }
    override fun onDestroy() {
        // adView is null when the banner is disabled, so these lifecycle forwards then do nothing.
        adView?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        adView?.pause()
        super.onPause()
    }
}
