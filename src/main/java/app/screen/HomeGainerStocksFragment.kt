/*
 * Shows a paged list of gainer stocks for a chosen price-change period, with an optional native-ad
 * wrapper around the list adapter. On view creation it requests the company list, sets up the
 * RecyclerView and scroll listener, then loads the first page. fetchNews asks MarketDataViewModel
 * for one page at a time and maps the result status to progress, data or error handling. The
 * fields page, reachedEnd and loadingMore hold the paging state. Picking a period resets paging
 * and reloads, and tapping a row bumps a stored counter and opens the details screen.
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
import app.api.jobs.MarketDataViewModel
import app.corporate.ChartPeriod
import app.corporate.SecurityInfo2
import app.util.AppUtils
import app.adapters.NativeAdAdapter
import app.util.Prefs
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.fundamentalscreener.databinding.FragmentHomeGainerStocksBinding
import com.dalrotra.stockscreener.view.activity.DetailsTabActivity
import app.util.ViewUtils
import app.result.AnyApiResult as ApiResult
import app.result.StatusMapper

/**
 * The fragment passes itself as the row-click listener to AllStocksAdapter and to the company-list
 * callback, so clicks and period choices come back here.
 */
class HomeGainerStocksFragment : Fragment(), AllStocksAdapter.OnNewsListener, DurationAdapter.OnDurationListener {
    lateinit var binding: FragmentHomeGainerStocksBinding
    private var newsAdapter: AllStocksAdapter? = null

    private val logTag: String =
        HomeGainerStocksFragment::class.java.simpleName

    val viewModel: MarketDataViewModel by lazy {
        ViewModelProvider(this).get(MarketDataViewModel::class.java)
    }
    /**
     * The 1-based page number is sent as a string. fetchNews never raises it itself, and a failed
     * load-more lowers it by one.
     */
    var page = 1
    private val pageSize = 10
    /**
     * Set once a page comes back short or the adapter holds too many rows; reset only by
     * onDurationSelected.
     */
    var reachedEnd = false
    var loadingMore = false
    /**
     * The period id sent with every gainer request starts at "1" and is replaced by the selected
     * ChartPeriod id.
     */
    private var priceChangePeriod: String = "1"
    private var adItem: SecurityInfo2? = null
    /**
     * onNewsClick sets this to 1 just before testing it, so its details branch is always taken.
     */
    private var pendingAdAction = -1
    /**
     * Mirrors the persisted "interstitialAdCount" value after each row click.
     */
    private var adCount = 0
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentHomeGainerStocksBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The returned value is discarded, but arguments!! still throws if the fragment was
        // created without an arguments bundle.
        arguments!!.getString("key")
        // When offline, the company list is skipped. fetchNews below still runs and shows its own
        // toast.
        if (!ViewUtils.isNetworkAvailable(requireActivity())) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.check_connection),
                Toast.LENGTH_LONG
            ).show()
            AppUtils.dismissDialog()
        } else {
            // The activity is the lifecycle owner here, so this observer outlives the fragment's
            // view.
            viewModel.getCompanyList(requireActivity())
                .observe(requireActivity(), Observer(DurationCallback(this)))
        }
        val linearLayoutManager = LinearLayoutManager(requireActivity())
        newsAdapter = AllStocksAdapter(requireActivity(), this)
        binding.idRvNewsData.layoutManager = linearLayoutManager
        binding.idRvNewsData.adapter = newsAdapter
        // The ad wrapper is used only when the stored "nativAd" flag is "1". Data updates still go
        // to newsAdapter, which the wrapper encloses.
        if (Prefs.getPreferences(requireActivity()).getString("nativAd") == "1") {
            val adBuilder = NativeAdAdapter.AdBuilder.factory
                .create(getString(R.string.nativeId), newsAdapter!!)
            adBuilder.config.sizeLimit = AppUtils.sizeLimit
            val adAdapter = adBuilder.build()
            binding.idRvNewsData.adapter = adAdapter
        }
        binding.idRvNewsData.addOnScrollListener(
            EndlessScrollListener(
                linearLayoutManager,
                this
            )
        )
        // The first load replaces the list rather than appending to it.
        fetchNews(false)
    }

    /**
     * Requests page `page` of size pageSize for priceChangePeriod. isLoadMore chooses between
     * appending with a loading row and replacing the list, and it also decides whether progress
     * dialogs and error views are used.
     */
    fun fetchNews(isLoadMore: Boolean) {
        if (!ViewUtils.isNetworkAvailable(requireActivity())) {
            ViewUtils.showToast(requireActivity(), getString(R.string.check_connection))
            return
        }
        // Each call adds another observer bound to this view's lifecycle, so observers of earlier
        // calls are removed when this view is destroyed.
        viewModel.getGainerStocks(
            requireActivity(),
            priceChangePeriod,
            page.toString(),
            pageSize.toString()
        ).observe(
            viewLifecycleOwner,
            ObserverCallbackWrapper<ApiResult> { result ->
                when (StatusMapper.getStatus(result!!.status)) {
                    // This status branch reads result.data. A null list and an empty list take the
                    // same path.
                    0 -> {
                        ViewUtils.hide(binding.serverErrorView.idllServerError)
                        AppUtils.dismissDialog()
                        val onGoingList =
                            result.data as List<SecurityInfo2>?
                        AppUtils.logMessage("onGoingList : " + Gson().toJson(onGoingList))
                        if (onGoingList != null && onGoingList.size > 0) {
                            binding.idRvNewsData.visibility = View.VISIBLE
                            if (isLoadMore) {
                                newsAdapter?.hideLoading()
                                loadingMore = false
                                if (!onGoingList.isEmpty()) {
                                    newsAdapter?.updateItems(
                                        onGoingList as MutableList<SecurityInfo2>,
                                        false
                                    )

                                    // With pageSize 10, a page of 7 items marks the end of the
                                    // list.
                                    if (onGoingList.size < pageSize) {
                                        // If the server returns fewer items than requested, we've reached the end
                                        reachedEnd = true
                                    } else if (pageSize < (newsAdapter?.itemCount ?: 0) / 10) {
                                        reachedEnd = true
                                    } else {
                                        // Otherwise a blank SecurityInfo2 is appended as the
                                        // loading row and announced at the last index, so the
                                        // adapter can show a spinner while the next page loads.
                                        val adapter = newsAdapter
                                        if (adapter != null) {
                                            adapter.showLoading = true   // start scroll
                                            adapter.getItems()!!
                                                .add(SecurityInfo2())
                                            adapter.notifyItemInserted(
                                                adapter.getItems()!!.size - 1
                                            )
                                        }
                                    }
                                }
                            } else {
                                if (!onGoingList.isEmpty()) {
                                    AppUtils.logMessage("no reload")
                                    // Unlike the load-more path, which passes false, the initial
                                    // or period-change load passes true.
                                    newsAdapter?.updateItems(
                                        onGoingList as MutableList<SecurityInfo2>,
                                        true
                                    )
                                    if (onGoingList.size < pageSize) { // Check if fewer items were returned than requested
                                        reachedEnd = true
                                    } else if (pageSize < (newsAdapter?.itemCount ?: 0) / 10) {
                                        reachedEnd = true
                                    } else {
                                        val adapter = newsAdapter
                                        if (adapter != null) {
                                            adapter.showLoading = true   // start scroll
                                            adapter.getItems()!!
                                                .add(SecurityInfo2())
                                            adapter.notifyItemInserted(
                                                adapter.getItems()!!.size - 1
                                            )
                                        }
                                    }
                                }
                            }
                        } else {
                            // An empty load-more page only removes the loading row, while an empty
                            // first load hides the whole list.
                            if (isLoadMore) {
                                newsAdapter?.hideLoading()
                            } else {
                                ViewUtils.hide(binding.idRvNewsData)
                                AppUtils.logMessage("No Data found")
                            }
                        }
                    }

                    1 -> {
                        if (!isLoadMore) {
                            // The blocking progress dialog appears only for a first load, so
                            // scrolling for more pages is not interrupted.
                            AppUtils.showProgressDialog(
                                requireActivity(),
                                getString(R.string.please_wait)
                            )
                        }
                    }

                    2, 3 -> {
                        AppUtils.dismissDialog()
                        val error = result.message
                        if (!isLoadMore) {
                            ViewUtils.hide(binding.idRvNewsData)
                            // The message must be non-null. The server-error view appears only
                            // when it contains the timeout string, matched case-sensitively.
                            if (error!!.contains(
                                    getString(R.string.timeOutException),
                                    ignoreCase = false
                                )
                            ) {
                                binding.serverErrorView.idllServerError.visibility = View.VISIBLE
                            }
                        } else {
                            // A failed load-more clears the loading flag and steps page back by
                            // one.
                            loadingMore = false
                            page--
                        }
                        AppUtils.logMessage("OnGoing ERROR: $error")
                    }
                }
            }
        )
    }

    /**
     * Keeps the tapped item and copies its nm value into its name. It then raises the persisted
     * "interstitialAdCount" by one and opens DetailsTabActivity with the item under
     * "stocksDetailsData".
     */
    override fun onNewsClick(item: SecurityInfo2) {
        adItem = item
        adItem!!.setName(adItem!!.getNm())
        pendingAdAction = 1
        adCount = Prefs.getPreferences(requireActivity()).getInt("interstitialAdCount")
        AppUtils.logMessage("AddCount $adCount")
        adCount++
        AppUtils.logMessage("AddCount ++ $adCount")
        // Prefs.putInt takes the value first and the key second.
        Prefs.getPreferences(requireActivity()).putInt(adCount, "interstitialAdCount")
        if (pendingAdAction == 1) {
            // open the stock details screen
            val ad = adItem
            if (ad != null) {
                var intent = Intent(requireActivity(), DetailsTabActivity::class.java)
                intent = intent.putExtra("stocksDetailsData", ad)
                ViewUtils.startActivitySafely(requireActivity(), intent)
            }
        }
    }

    /**
     * Wraps a lambda as an Observer. Two wrappers are equal when their callbacks are equal, and
     * hashCode follows the callback, so equals and hashCode stay consistent.
     */
    class ObserverCallbackWrapper<T>(private val callback: (T?) -> Unit) : Observer<T> {
        override fun onChanged(value: T?) {
            callback(value)
        }

        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is ObserverCallbackWrapper<*> && callback == other.callback
        }

        override fun hashCode(): Int {
            return callback.hashCode()
        }
    }

    /**
     * The chosen period's id replaces priceChangePeriod, and paging restarts at page 1 with a
     * fresh, non-appending load.
     */
    override fun onDurationSelected(position: Int, data: List<ChartPeriod>) {
        priceChangePeriod = data[position].getId().toString()
        page = 1
        reachedEnd = false
        fetchNews(false)
    }
}
