/*
 * Shows a list of hot stocks that can be filtered by sector and by screener type, and opens a
 * detail screen when a stock is tapped. onCreateView sets up the adapter and starts the first load
 * with spinners enabled; loadScreener observes the view model's LiveData, builds both spinners
 * once, and refills the adapter, mixing in native ad slots when the stored flag allows. Spinner
 * selections call loadScreener again with the current sector and type. A tap records the stock in
 * selectedStock and screenType, which openStockDetails then reads to pick the activity and to
 * raise a stored interstitial counter.
 */
package app.screen

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ads.NativeAdLoader
import app.adapters.ScreenerAdapter3
import app.corporate.DetailResponse as AllScreenerRespone
import app.corporate.StockDetails
import app.corporate.StockSearchItem
import app.screener.ui.HotStocksBinding
import app.util.AppUtils
import app.util.Prefs
import app.util.ViewUtils
import app.api.jobs.ScreenerViewModel
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.view.activity.HotStockDetailsActivity
import com.dalrotra.stockscreener.view.activity.MainActivity
import com.dalrotra.stockscreener.view.activity.WebViewDetailActivity

class HotStocksFragment : Fragment(),
    ScreenerAdapter3.OnStockClickListener {

    /**
     * Scoped to this fragment, so the ScreenerViewModel is created on first use and kept by
     * ViewModelProvider across configuration changes.
     */
    private val viewModel: ScreenerViewModel by lazy {
        ViewModelProvider(this)[ScreenerViewModel::class.java]
    }

    private lateinit var binding: HotStocksBinding
    private lateinit var hotStocksAdapter: ScreenerAdapter3
    /**
     * Set by onStockClick just before openStockDetails reads it; a screenType of -1 makes
     * openStockDetails return without navigating.
     */
    private var selectedStock: StockDetails? = null
    private var screenType = -1

    /**
     * Current filters, shared by both spinner listeners so changing one keeps the other's value.
     */
    var selectedSector = "1"
    var selectedType = "Fundamental"

    /**
     * Holds the last value read from and written back to the interstitialAdCount preference.
     */
    private var adCount: Int = -1
    private var source: String? = null
    private val logTag = HotStocksFragment::class.java.simpleName

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = HotStocksBinding.inflate(inflater, container, false)

        source = Prefs.getInstance(requireActivity()).getString("source")
        binding.header.search.text = getString(R.string.hot_stocks)
        ViewUtils.hide(binding.header.ivIcon)
        binding.header.ivIcon.setImageResource(R.drawable.ic_search_24)
        binding.header.ivIcon.setOnClickListener{
            ViewUtils.hide(it)
        }
        // Starts with an empty list; loadScreener later fills the adapter's items in place.
        hotStocksAdapter = ScreenerAdapter3(requireActivity(), ArrayList(), this)
        binding.recycler.adapter = hotStocksAdapter
        selectedSector = "1"
        selectedType = "Fundamental"
        // The first load passes enableSpinner true so both spinners are built from this response;
        // the loads fired by the spinners pass false.
        loadScreener(selectedSector, selectedType.lowercase(), true)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        AppUtils.logMessage("onResume")

        // Marks the home_stocks_fragment menu entry only when the host is MainActivity; other
        // hosts are left alone.
        when(val hostActivity = activity) {
            is MainActivity -> hostActivity.selectMenuItem("home_stocks_fragment")
        }
    }

    fun loadScreener(sector: String, type: String, enableSpinner: Boolean) {
        // Without a network nothing is requested, and any progress dialog still open is closed.
        if (!ViewUtils.isNetworkAvailable(requireActivity())) {
            Toast.makeText(requireActivity(), getString(R.string.check_connection), Toast.LENGTH_LONG)
                .show()
            AppUtils.dismissDialog()
            return
        }

        val liveData = viewModel.loadedData(requireActivity(), sector, type)

        liveData.observe(this) { result ->
            // status ordinals: 0 success, 1 loading, 2 and 3 failure
            when (result.status.ordinal) {
                0 -> {

                    // Hides the error view that an earlier failed load may have shown.
                    ViewUtils.hide(binding.serverErrorView.idllServerError)

                    (result.data as AllScreenerRespone?)?.let { response ->
                        if(response.status.equals("1", ignoreCase = false)) {
                            // Reached only when the response status is exactly "1"; any other
                            // status leaves the list and spinners as they were, though the dialog
                            // is still dismissed below.
                            val sectorData = response.sectorData
                            if (enableSpinner) {

                                // Labels are added in sectorData order, so a spinner position
                                // indexes the same entry in sectorData.
                                val sectorItems: MutableList<String> = ArrayList<String>()
                                for (item in sectorData) {
                                    sectorItems.add(item.label.toString())
                                }

                                val adapter = ArrayAdapter(
                                    requireActivity(), android.R.layout.simple_spinner_item, sectorItems
                                )
                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                                binding.spnSector.setAdapter(adapter)

                                var isSpinnerInitialised = true
                                binding.spnSector.visibility = View.VISIBLE
                                binding.spnSector.onItemSelectedListener =
                                    object : AdapterView.OnItemSelectedListener {
                                        override fun onItemSelected(
                                            adapterView: AdapterView<*>?,
                                            view: View?, position: Int, id: Long,
                                        ) {
                                            AppUtils.logMessage("Spinner Position: $position")

                                            // skips the selection fired when the adapter is set
                                            if (isSpinnerInitialised) {
                                                isSpinnerInitialised = false
                                                return
                                            }

                                            // The position picks the sector value from sectorData;
                                            // an entry whose value is null makes the !! throw.
                                            selectedSector = sectorData[position].value!!
                                            loadScreener(selectedSector, selectedType, false)
                                        }

                                        override fun onNothingSelected(adapterView: AdapterView<*>?) {}
                                    }


                                //----for screener type spinner-------------
                                val ratio = java.util.ArrayList<String>()
                                // Whichever of these labels is chosen is stored as is in
                                // selectedType.
                                ratio.add("Fundamental")
                                ratio.add("Technical")
                                ratio.add("FnO")
                                ratio.add("Chart")

                                val adapter2 = ArrayAdapter(
                                    requireActivity(), android.R.layout.simple_spinner_item, ratio
                                )
                                adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                                binding.spnType.setAdapter(adapter2)

                                var initialised = true
                                binding.spnType.visibility = View.VISIBLE
                                binding.spnType.onItemSelectedListener =
                                    object : AdapterView.OnItemSelectedListener {
                                        override fun onItemSelected(
                                            adapterView: AdapterView<*>?,
                                            view: View?, position: Int, id: Long,
                                        ) {

                                            // skips the selection fired when the adapter is set
                                            if (initialised) {
                                                initialised = false
                                                return
                                            }

                                            selectedType = ratio[position]
                                            loadScreener(selectedSector, selectedType, false)
                                        }

                                        override fun onNothingSelected(adapterView: AdapterView<*>?) {}
                                    }
                            }

                            val detailsList = response.detailsList
                            if (detailsList.size > 0) {
                                // adCounter lives on the adapter and is not reset here, so ad
                                // spacing carries on from the previous load.
                                val stocksAdapter = hotStocksAdapter
                                stocksAdapter.items.clear()
                                val adapterContext = stocksAdapter.context
                                val nativeAdFlag = Prefs.getInstance(adapterContext).getString("nativAd")
                                // Only the exact string "1" turns on native ads; otherwise all
                                // stocks are added in a single addAll.
                                if (nativeAdFlag == "1") {
                                    // every nativeAdInterval items a native ad slot is put before the next stock
                                    for (stock in detailsList) {
                                        if (nativeAdFlag == "1") {
                                            // With an interval of 3 and the counter at 0, stocks 1
                                            // to 3 raise it to 3, so stock 4 gets an ad slot
                                            // before it and leaves the counter at 1, and the next
                                            // ad comes before stock 7.
                                            if (stocksAdapter.adCounter >= AppUtils.nativeAdInterval) {
                                                stocksAdapter.adCounter = 0
                                                stocksAdapter.items.add(NativeAdLoader())
                                                stocksAdapter.items.add(stock)
                                            } else {
                                                stocksAdapter.items.add(stock)
                                            }
                                        } else {
                                            stocksAdapter.items.add(stock)
                                        }
                                        // The counter rises after every stock, including a stock
                                        // placed just after an ad.
                                        stocksAdapter.adCounter++
                                    }
                                    // The second pass starts loading only for ad slots that have
                                    // no ad yet, using the nativeId string resource.
                                    for (item in stocksAdapter.items) {
                                        if (item is NativeAdLoader) {
                                            if (item.nativeAd != null) {
                                                AppUtils.logMessage("Check for load more things, if can skip this to avoid duplicacy")
                                                continue
                                            }
                                            AppUtils.logMessage("native ad id " + adapterContext.getString(R.string.nativeId))
                                            val nativeId = adapterContext.getString(R.string.nativeId)
                                            item.loadAd(adapterContext, nativeId)
                                        }
                                    }
                                } else {
                                    stocksAdapter.items.addAll(detailsList)
                                }
                                stocksAdapter.notifyDataSetChanged()
                                AppUtils.logMessage("detailsList After : " + detailsList.size)
                            } else {
                                // Clears earlier results so an empty response does not leave stale
                                // rows on screen.
                                hotStocksAdapter.items.clear()
                                hotStocksAdapter.notifyDataSetChanged()
                                Toast.makeText(
                                    requireActivity(),
                                    "No data found",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }

                    // Posted to the current thread's looper and run after 500 ms, whether or not
                    // the response status was "1".
                    Handler().postDelayed(
                        {
                            AppUtils.dismissDialog()
                        }, 500
                    )
                }

                // The progress dialog shown here is dismissed half a second after a success;
                // an error closes it at once.
                1 -> AppUtils.showProgressDialog(requireActivity(),
                    getString(R.string.please_wait)
                )
                // Both failure states log the message and show the server error view, which the
                // next success hides again.
                2, 3 -> {
                    AppUtils.logMessage("ScreenerApi ERROR: " + result.message)
                    binding.serverErrorView.idllServerError.visibility = View.VISIBLE
                    AppUtils.dismissDialog()
                }
            }
        }
    }

    fun openStockDetails() {
        // The stored counter is raised and saved before screenType is checked, so it grows even
        // when no screen is opened.
        adCount = Prefs.getInstance(requireActivity()).getInt("interstitialAdCount")
        AppUtils.logMessage("AddCount $adCount")

        adCount++
        AppUtils.logMessage("AddCount ++ $adCount")

        Prefs.getInstance(requireActivity()).putInt(adCount, "interstitialAdCount")

        when(screenType) {
            1 -> {
                // Screen type 1 opens the full details screen and passes the whole StockDetails as
                // the hotStockData extra.
                val intent = Intent(
                    requireActivity(),
                    HotStockDetailsActivity::class.java
                )
                intent.putExtra("hotStockData", selectedStock)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

                requireActivity().startActivity(intent)

            }
            2 -> {
                // Screen type 2 opens the web view screen with only the symbol, used for both
                // symbol and name, and searchPass set to false.
                val stocksDetailsData = StockSearchItem()
                stocksDetailsData.symbol = selectedStock?.symbol
                stocksDetailsData.name= selectedStock?.symbol
                val intent = Intent(
                    requireActivity(), WebViewDetailActivity::class.java
                )
                intent.putExtra("stocksDetailsData", stocksDetailsData)
                intent.putExtra("searchPass", false)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                startActivity(intent)
            }
            else ->{
                return
            }
        }

        // Together with FLAG_ACTIVITY_NO_ANIMATION this suppresses the transition; it is only
        // reached after one of the two activities was started.
        requireActivity().overridePendingTransition(0, 0)
    }

    override fun onStockClick(stockDetails: StockDetails) {
        selectedStock = stockDetails

        // A null or empty roe or one-year EPS growth gives 2, so roe "" gives 2 even when EPS
        // growth is set; only both present gives 1.
        screenType = if(selectedStock?.roe.isNullOrEmpty() || selectedStock?.oneYearHistoricalEPSGrowth.isNullOrEmpty()) {
            2
        } else {
            1
        }
        // fails fast when the fragment is no longer attached
        requireActivity()
        openStockDetails()
    }

    companion object {
        const val SOURCE_VERSION = 0
    }
}
