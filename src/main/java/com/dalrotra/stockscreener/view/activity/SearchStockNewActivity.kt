/*
 * Runs a stock search screen. Each change to the search text resets paging and asks
 * MarketDataViewModel for one page, observing the resulting LiveData with a NewsLoadCallback.
 * setupRecyclerView connects the list, adapter and EndlessScrollListener, and it reads binding, so
 * it can only run after onCreate has inflated it. Tapping a result raises a stored counter, copies
 * the summary into a SecurityInfo2 and opens DetailsTabActivity in place of this screen. Back
 * press shows an interstitial instead when the "interstitialAd" setting is "1".
 */
package com.dalrotra.stockscreener.view.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.SearchAdapter2
import app.api.jobs.MarketDataViewModel
import app.corporate.SecurityInfo2
import app.corporate.StockSummary
import app.screener.ui.SearchListBinding as ActivitySearchNewBinding
import app.ui.EndlessScrollListener
import app.ui.InterstitialLoadCallback
import app.ui.MultiClickListener
import app.ui.NewsLoadCallback
import app.ui.ThemedActivity
import app.util.AppUtils
import app.util.Prefs
import app.util.ViewUtils
import ads.InterstitialAds
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.StockScreener
import com.dalrotra.stockscreener.utils.SearchEditText

class SearchStockNewActivity : ThemedActivity(), SearchAdapter2.OnSearchDataListener {


    /**
     * Built in setupRecyclerView with an empty list; it is lateinit, so reading it before that
     * call throws UninitializedPropertyAccessException.
     */
    lateinit var onDataAdapter: SearchAdapter2
    private lateinit var linearLayoutManager: LinearLayoutManager
    var isRefreshing = false
    var isSearching = false
    lateinit var binding: ActivitySearchNewBinding

    /**
     * Stays -1 until the first result tap overwrites it with the stored "interstitialAdCount".
     */
    private var adCount: Int = -1
    /**
     * Holds the StockSummary from the most recent result tap, or null when the adapter passed
     * null.
     */
    private var interstitialAd: StockSummary? = null

    private val logTag = "SearchStockNewActivity"

    /**
     * Resolved on first use, so every search call reuses the one MarketDataViewModel scoped to
     * this activity.
     */
    private val viewModel: MarketDataViewModel by lazy {
        ViewModelProvider(this).get(MarketDataViewModel::class.java)
    }
    /**
     * Page numbers start at 1 and are sent as strings together with the fixed page size of 10.
     */
    var pageNumber: Int = 1
    val pageSize = 10

    companion object {

        /**
         * Each call adds another scroll listener to idRvSearch, so a second call on the same
         * activity leaves two listeners attached.
         */
        fun setupRecyclerView(activity: SearchStockNewActivity) {


            activity.linearLayoutManager = LinearLayoutManager(activity)
            activity.onDataAdapter = SearchAdapter2(activity, ArrayList<Any>(), activity)
            activity.binding.idRvSearch.layoutManager = activity.linearLayoutManager
            activity.binding.idRvSearch.adapter = activity.onDataAdapter
            val scrollListener =
                EndlessScrollListener(activity, activity.linearLayoutManager)
            activity.binding.idRvSearch.addOnScrollListener(scrollListener)
        }

        /**
         * The query may be null; it is passed to getStockPage unchanged.
         */
        fun searchStocks(
            activity: SearchStockNewActivity,
            reload: Boolean,
            it: String?
        ) {

            // When offline, only a toast appears and no request is made, so pageNumber and the
            // list stay as they were.
            if (!ViewUtils.isNetworkAvailable(activity)) {
                val isServerError = activity.getString(R.string.check_connection)
                ViewUtils.showToast(activity, isServerError)
                return
            }

            // Each call adds a new observer to the returned LiveData, tied to this activity's
            // lifecycle; reload is passed on to the callback.
            activity.viewModel.getStockPage(
                activity,
                it,
                activity.pageNumber.toString(),
                activity.pageSize.toString()
            ).observe(activity, NewsLoadCallback(activity, reload)::invoke)
        }


    }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivitySearchNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()


        binding.idSearch.setListener(object : SearchEditText.OnSearchListener {
            override fun onQueryChanged(query: String) {
                // A changed query restarts paging from page one, so the next results are the first
                // page for this query, and an earlier query's last page no longer stops it.
                pageNumber = 1
                isRefreshing = false
                searchStocks(this@SearchStockNewActivity, false, query)
            }

            // Clearing the field leaves the current results and pageNumber untouched.
            override fun onClear() {
            }
        })

        binding.idLLCancel.setOnClickListener(
            MultiClickListener(1, this))
    }


    override fun onResume() {
        super.onResume()
        // A fresh interstitial load starts on every resume, with its callback bound to this
        // activity.
        InterstitialAds.loadAd(this, InterstitialLoadCallback(this))
    }

    /**
     * The counter goes up even when stockSummary is null. For example, a stored value of 3 becomes
     * 4 and is written back before the null check, and only a non-null summary leads to
     * navigation.
     */
    override fun onSearchDataClick(stockSummary: StockSummary?) {
        interstitialAd = stockSummary
        adCount = Prefs.get(this).getInt("interstitialAdCount")
        AppUtils.logMessage("AddCount $adCount")
        adCount = adCount + 1
        AppUtils.logMessage("AddCount ++ $adCount")

        Prefs.get(this).putInt(adCount, "interstitialAdCount")

        if (interstitialAd != null) {

            val securityInfo = SecurityInfo2()
            securityInfo.sectorName = interstitialAd?.name
            securityInfo.name = interstitialAd?.name
            securityInfo.securityID = interstitialAd?.id
            securityInfo.slug = interstitialAd?.slug

            val intent = Intent(this@SearchStockNewActivity, DetailsTabActivity::class.java)
                .putExtra("stocksDetailsData", securityInfo)
            startActivity(intent)
            // Finishing here takes the search screen off the back stack, so leaving
            // DetailsTabActivity does not return to it.
            this@SearchStockNewActivity.finish()


        }
    }


    override fun onBackPressed() {
        StockScreener.logBackPressed(this)
        // In the "1" branch super.onBackPressed is not called, so this method does not close the
        // activity.
        if (Prefs.get(this).getString("interstitialAd") == "1") {
            InterstitialAds.showAd(this)
        } else {
            super.onBackPressed()
            AppUtils.logMessage("onBackPressed")
        }
    }

}
