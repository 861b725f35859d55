/*
 * Shows stock movers for one period in a paged RecyclerView, which is wrapped in a native-ad
 * adapter when a preference enables it. onViewCreated asks for the company list, wires the list
 * and scroll listener, and loads page one. Each loadStocks call observes a fresh request for
 * periodType, page and pageSize. The result is either added to the list or, for a first page,
 * passed to the adapter with a different flag, and after that the code either marks the end or
 * appends a placeholder loading row. The fields page, loading and reachedEnd are public and are
 * handed, along with the fragment, to ScrollListener2. Tapping a row opens DetailsTabActivity, and
 * picking a duration restarts paging.
 */
package app.screen

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.AllStocksAdapter
import app.adapters.DurationAdapter
import app.adapters.NativeAdAdapter
import app.api.jobs.MarketDataViewModel
import app.corporate.ChartPeriod
import app.corporate.SecurityInfo2
import app.util.ViewUtils
import app.result.AnyApiResult as ApiResult
import app.result.ApiResult.Status
import app.screener.ui.SlotPairBinding
import app.util.AppUtils
import app.util.Prefs
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.view.activity.DetailsTabActivity

class StockMoversFragment : Fragment(), AllStocksAdapter.OnNewsListener, DurationAdapter.OnDurationListener {
    private val tag: String = StockMoversFragment::class.java.simpleName
    /**
     * The view model is created on first use and scoped to this fragment.
     */
    private val viewModel: MarketDataViewModel by lazy {
        ViewModelProvider(this)[MarketDataViewModel::class.java]
    }
    private var adapter: AllStocksAdapter? = null
    var loading: Boolean = false
    private var selectedStock: SecurityInfo2? = null
    /**
     * Set to 1 right before it is checked in onNewsClick, so that check always passes.
     */
    private var detailsPending: Int = -1
    /**
     * This starts as "1" and is later replaced by the id of the chosen ChartPeriod.
     */
    private var periodType: String = "1"
    private var interstitialAdCount = 0
    lateinit var binding: SlotPairBinding
    var page = 1
    var reachedEnd = false
    /**
     * The same size is sent with each request and used to decide when the last page has come.
     */
    private val pageSize = 10
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SlotPairBinding.bind(inflater.inflate(R.layout.fragment_losers_gainer_stocks, container, false))
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments!!.getString("key")
        if (!ViewUtils.isNetworkAvailable(requireActivity())) {
            Toast.makeText(requireActivity(), getString(R.string.check_connection), Toast.LENGTH_LONG).show()
            AppUtils.dismissDialog()
        } else {
            // This observer is bound to the activity's lifecycle, unlike the view-lifecycle
            // observer in loadStocks.
            viewModel.getCompanyList(requireActivity()).observe(requireActivity(), Observer(AboutUsResponseCallback(this)))
        }
        var layoutManager = LinearLayoutManager(requireActivity())
        adapter = AllStocksAdapter(requireActivity(), this)
        binding.idRvNewsData.layoutManager = layoutManager
        binding.idRvNewsData.adapter = adapter
        // Only the value "1" turns on the ad wrapper. The field adapter still points at the inner
        // AllStocksAdapter, which is the one loadStocks updates.
        if (Prefs.getInstance(requireActivity()).getString("nativAd") == "1") {
            val builder = NativeAdAdapter.Builder.create(getString(R.string.nativeId), adapter!!)
            builder.config.adInterval = AppUtils.nativeAdInterval
            var listener = builder.build()
            binding.idRvNewsData.adapter = listener
        }
        binding.idRvNewsData.addOnScrollListener(ScrollListener2(layoutManager, this))
        loadStocks(false)
    }
    /**
     * isLoadMore chooses between adding to the list and loading a first page, and it decides
     * whether a blocking progress dialog appears.
     */
    fun loadStocks(isLoadMore: Boolean) {
        if (!ViewUtils.isNetworkAvailable(requireActivity())) {
            ViewUtils.showToast(requireActivity(), getString(R.string.check_connection))
            return
        }
        // The observer is bound to the fragment's view lifecycle, so it is removed when the view
        // is destroyed.
        viewModel.getStockMovers(requireActivity(), periodType, page.toString(), pageSize.toString(), "en").observe(viewLifecycleOwner, Observer<Any> { value ->
            val it = value as ApiResult
            when (it.status) {
                Status.SUCCESS -> {
                    AppUtils.dismissDialog()
                    var llTimeout = binding.serverErrorView.root
                    ViewUtils.hide(llTimeout)
                    // This is an unchecked cast. A null or empty list goes to the no-data branch.
                    val data = it.data as List<SecurityInfo2>?
                    AppUtils.log("onGoingList : " + Gson().toJson(data))
                    if (data != null && data.isNotEmpty()) {
                        binding.idRvNewsData.visibility = View.VISIBLE
                        if (isLoadMore) {
                            adapter?.hideLoading()
                            loading = false

                            if (data.isNotEmpty()) {
                                adapter?.updateItems(data, false)

                                // A short page ends paging; for example, 7 rows with pageSize 10
                                // sets reachedEnd. The second check ends paging once the adapter
                                // reports 110 or more rows, since 110 / 10 = 11 > 10. Otherwise an
                                // empty SecurityInfo2 is appended as a loading footer and its
                                // insertion is announced.
                                if (data.size < pageSize) {
                                    reachedEnd = true // last page
                                } else if (pageSize < (adapter?.itemCount ?: 0) / 10) {
                                    reachedEnd = true
                                } else {
                                    adapter?.let { current ->
                                        current.showLoading = true
                                        current.items!!.add(SecurityInfo2())
                                        current.notifyItemInserted(current.items!!.size - 1)
                                    }
                                }
                            }
                        } else {
                            // A first page passes true to updateItems where load-more passes
                            // false. The end checks then run the same way as above.
                            if (data!!.isNotEmpty()) {
                                AppUtils.log("no reload")
                                adapter?.updateItems(data, true)

                                if (data.size < pageSize) {
                                    reachedEnd = true
                                } else if (pageSize < (adapter?.itemCount ?: 0) / 10) {
                                    reachedEnd = true
                                } else {
                                    adapter?.let { current ->
                                        current.showLoading = true
                                        current.items!!.add(SecurityInfo2())
                                        current.notifyItemInserted(current.items!!.size - 1)
                                    }
                                }
                            }
                        }
                    } else {
                        // An empty load-more page only removes the footer, while an empty first
                        // page hides the list.
                        if (isLoadMore) {
                            adapter?.hideLoading()
                        } else {
                            ViewUtils.hide(binding.idRvNewsData)
                            AppUtils.log("No Data found")
                        }
                    }
                }
                Status.LOADING -> {
                    // Load-more relies on the footer row, so the dialog is shown only for a first
                    // page.
                    if (!isLoadMore) {
                        AppUtils.showProgressDialog(requireActivity(), getString(R.string.please_wait))
                    }
                }
                else -> {
                    AppUtils.dismissDialog()
                    val message: String? = it.message
                    // A failed load-more steps page back by one and clears loading.
                    if (isLoadMore) {
                        loading = false
                        page--
                    }
                    // A first-page failure hides the list. The server error view appears only when
                    // the message matches the timeout string exactly.
                    if (!isLoadMore) {
                        ViewUtils.hide(binding.idRvNewsData)
                        if (message.equals(getString(R.string.timeOutException), ignoreCase = false)) {
                            val llTimeout = binding.serverErrorView.root
                            llTimeout.visibility = View.VISIBLE
                        }
                    }
                    AppUtils.log("OnGoing ERROR: $message")
                }
            }
        })
    }
    override fun onNewsClick(position: SecurityInfo2) {
        selectedStock = position
        // nm is copied into name before the object is sent as the stocksDetailsData extra.
        position.name = position.nm
        detailsPending = 1
        // The counter is read from Prefs, incremented and written back under the same key on every
        // tap. Nothing in this class reads it otherwise.
        interstitialAdCount = Prefs.getInstance(requireActivity()).getInt("interstitialAdCount")
        AppUtils.log("AddCount $interstitialAdCount")
        ++interstitialAdCount
        AppUtils.log("AddCount ++ $interstitialAdCount")
        Prefs.getInstance(requireActivity()).setInt(interstitialAdCount, "interstitialAdCount")
        if (detailsPending == 1) {
            if (selectedStock != null) {
                val intent = Intent(requireActivity(), DetailsTabActivity::class.java)
                    .putExtra("stocksDetailsData", selectedStock)
                ViewUtils.launchActivity(requireActivity(), intent)
            }
        }
    }
    /**
     * Changing the period reloads from the first page.
     */
    override fun onDurationSelected(position: Int, data: List<ChartPeriod>) {
        // The id is converted to a string for the request. page and reachedEnd are reset so the
        // next call loads the first page of the new period.
        periodType = data[position].id.toString()
        page = 1
        reachedEnd = false
        loadStocks(false)
    }
}
