/*
 * Searches stocks as the user types and opens the detail screen for a tapped result. Each query
 * change from the SearchEditText listener triggers a searchStocks2 request when online, and the
 * result is handed to SearchResultHandler, which can reach the list through screenSearchAdapter. A
 * tap bumps the same "interstitialAdCount" preference used by the screener details screen, opens
 * WebViewDetailActivity with searchPass true and closes this screen. An interstitial is loaded on
 * each resume and shown on back when the "interstitialAd" preference is "1".
 */
package com.dalrotra.stockscreener.view.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.api.jobs.DetailsViewModel

import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.StockScreener
import app.corporate.ScreenItem
import com.dalrotra.stockscreener.utils.SearchEditText

import java.util.ArrayList

import app.adapters.SearchAdapter

import app.screener.ui.SearchListBinding

import app.util.AppUtils
import app.util.Prefs

import ads.InterstitialAds

import app.util.isNetworkAvailable

import app.ui.ItemActions
import app.ui.SearchClickListener
import app.ui.SearchResultHandler
import app.ui.ThemedActivity

class SearchActivity: ThemedActivity(),
    SearchAdapter.ScreenerDataClickListener {
    private val TAG = "SearchActivity"
    lateinit var binding: SearchListBinding
    private lateinit var adapter: SearchAdapter
    private val viewModel: DetailsViewModel by lazy {
        ViewModelProvider(this)[DetailsViewModel::class.java]
    }
    private var selectedStock: ScreenItem? = null
    /**
     * Public getters so code handed this activity can reach the adapter and log tag.
     */
    val screenSearchAdapter get() = adapter
    val tag get() = TAG
    private var adCount = -1

    companion object{
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        // Must run before any query can deliver results, because the result path reads the adapter
        // through screenSearchAdapter.
        setupAdapter(this)

        binding.idSearch.listener = object : SearchEditText.OnSearchListener {
            override fun onQueryChanged(query: String) {

                // Offline queries only show a toast and dismiss any dialog; no request is made.
                if (!isNetworkAvailable(this@SearchActivity)) {
                    Toast.makeText(
                        this@SearchActivity,
                        this@SearchActivity.getString(R.string.check_connection),
                        Toast.LENGTH_LONG
                    ).show()
                    AppUtils.dismissDialog()
                } else {
                    // Every query change registers another lifecycle-bound observer on the
                    // returned LiveData.
                    val cb = viewModel.searchStocks2(this@SearchActivity, query)
                    cb.observe(this@SearchActivity, Observer(SearchResultHandler(this@SearchActivity)))
                }
            }

            // Clearing the field starts no request and leaves the last results in the list.
            override fun onClear() {
            }
        }
        binding.idLLCancel.setOnClickListener(SearchClickListener(0, this))
    }

    override fun onResume() {
        super.onResume()
        val adCallback =
            ItemActions(this)
        InterstitialAds.loadAd(
            this,
            adCallback
        )
    }

    /**
     * run makes context the receiver, so the adapter's click listener is that activity; the
     * function returns Unit.
     */
    fun setupAdapter(context: SearchActivity) = context.run {
        context.adapter = SearchAdapter(context, ArrayList(),this)
        context.binding.idRvSearch.adapter = context.adapter
    }
    override fun onStockClick(stock: ScreenItem) {

        selectedStock = stock
        adCount = Prefs.getPreferences(this).getInt("interstitialAdCount")
        AppUtils.logMessage("AddCount $adCount")
        ++adCount
        AppUtils.logMessage("AddCount ++ $adCount")
        // Shares the counter key with ScreenerDetailsActivity, so taps on either screen add to the
        // same count.
        Prefs.getPreferences(this).setInt(adCount, "interstitialAdCount")
        val intent = Intent(this, WebViewDetailActivity::class.java)
        //The key argument here must match that used in the other activity
        intent.putExtra("stocksDetailsData", selectedStock)
        // true marks the search origin; ScreenerDetailsActivity sends false.
        intent.putExtra("searchPass", true)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
        overridePendingTransition(0, 0)
        // Finishing removes the search screen from the back stack, so back from the detail screen
        // does not return here.
        finish()
    }

    override fun onBackPressed() {
        StockScreener.logBackPressed(this)
        val interstitialAdEnabled = Prefs.getPreferences(this).getString("interstitialAd")
        // With interstitials enabled, super.onBackPressed is not called here, so this method does
        // not finish the activity itself.
        if(interstitialAdEnabled == "1") {
            InterstitialAds.showAd(this)
        } else {
            super.onBackPressed()
            AppUtils.logMessage("onBackPressed")
        }

    }
}
