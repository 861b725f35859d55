/*
 * Shows a paged list of insider deals for the security passed in the fragment arguments. When the
 * view is created, the RecyclerView gets a fresh adapter and an endless-scroll listener built with
 * this fragment, and loadNews(false) fetches the first page. Later pages come through
 * loadNews(true), and page, loading and allLoaded are public fields. After a full page an empty
 * BulkDeal() is appended at the end, and it is removed before the next page's items are added. On
 * success ReloadTask is posted after a delay. A failed reload decrements page, and a failed first
 * load shows the no-data view or the server-error view.
 */
package app.screen

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.InsiderAdapter2
import app.result.ApiResult.Status
import app.api.jobs.MarketDataViewModel
import app.corporate.BulkDeal
import app.corporate.SecurityInfo2
import com.dalrotra.fundamentalscreener.R
import app.screener.ui.InsiderFragmentBinding
import app.util.ViewUtils
import app.util.AppUtils
import com.google.gson.Gson

class StockDetailsFragment : Fragment(), InsiderAdapter2.OnInsiderListener {
    private val TAG = StockDetailsFragment::class.java.simpleName
    /**
     * This is the page number sent with the request. loadNews never increments it, and an error
     * during a reload lowers it by one.
     */
    @JvmField var page = 1
    /**
     * This is the number of items per request; a page shorter than this marks the list as fully
     * loaded.
     */
    val pageSize = 10
    private lateinit var binding: InsiderFragmentBinding
    private var stockDetails: SecurityInfo2? = null
    var newsAdapter: InsiderAdapter2? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * It is cleared when a reload result or any error arrives.
     */
    @JvmField var loading = false
    /**
     * It is set when a page has fewer than pageSize items, or when pageSize is below the adapter's
     * itemCount divided by 10.
     */
    @JvmField var allLoaded = false
    /**
     * The ViewModel is created lazily, on first use in loadNews.
     */
    private val viewModel by lazy { ViewModelProvider(this)[MarketDataViewModel::class.java] }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = InsiderFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // arguments!! throws if the fragment was created without arguments.
        val bundle = arguments!!
        bundle.getString("key")
        // The typed getSerializable overload exists from API 33. Older versions use the untyped
        // call with a nullable cast, which gives null when the key is missing.
        stockDetails = if (Build.VERSION.SDK_INT >= 33)
            bundle.getSerializable("stocksDetailsData", SecurityInfo2::class.java)
        else
            bundle.getSerializable("stocksDetailsData") as SecurityInfo2?
        setupRecyclerView()
        // This is a first load: reload is false, so the progress dialog is shown and the adapter
        // is rebuilt on success.
        loadNews(false)
    }

    fun loadNews(reload: Boolean) {
        // Without a connection only a toast is shown; no request is made and page stays the same.
        if (!ViewUtils.isNetworkConnected(requireActivity())) {
            ViewUtils.showToast(
                requireActivity(),
                getString(R.string.check_connection)
            )
            return
        }
        // A missing or empty securityID makes loadNews return silently, with no message or view
        // change.
        if (stockDetails != null && stockDetails?.securityID != null && stockDetails!!.securityID!!.isNotEmpty()) {
            stockDetails!!.securityID?.let { securityId ->
                val liveData = viewModel.getInsiderDealsForSecurity(
                    requireActivity(),
                    securityId,
                    page.toString(),
                    pageSize.toString()
                )
                // Observed with the view lifecycle owner, so the observer is removed when this
                // fragment's view is destroyed.
                liveData.observe(viewLifecycleOwner) { response ->
                    when (response.status) {
                        Status.LOADING -> {
                            // Only the first load shows the progress dialog.
                            if (!reload) AppUtils.showProgressDialog(
                                requireActivity(),
                                getString(R.string.please_wait)
                            )
                        }

                        Status.SUCCESS -> {
                            ViewUtils.hide(binding.serverErrorView.idllServerError)
                            val newsData = response.data
                            AppUtils.logMessage("getStockNewsApi : " + Gson().toJson(newsData))
                            if (newsData != null && newsData.size > 0) {
                                binding.idRvInsider.visibility = View.VISIBLE
                                ViewUtils.hide(binding.idNoDataExist.idllNoDataExist)
                                if (reload) {
                                    newsAdapter?.let {
                                        // A non-null last row is dropped before the new page is
                                        // appended; after a previous full page, that row is the
                                        // appended BulkDeal().
                                        if (it.rawItems[it.rawItems.size - 1] != null) {
                                            it.rawItems.removeAt(it.rawItems.size - 1)
                                            // After the removal, size equals the removed row's old
                                            // index, so that position is the one notified.
                                            it.notifyItemRemoved(it.rawItems.size)
                                        }
                                    }
                                    loading = false
                                    if (newsData.size > 0) {
                                        newsAdapter?.addItems(newsData)
                                        // Example with pageSize 10: a page of 7 items sets
                                        // allLoaded. A page of 10 sets it only when itemCount / 10
                                        // exceeds 10, which means an itemCount of 110 or more.
                                        // Otherwise a BulkDeal() row is appended at the end.
                                        if (newsData.size < pageSize) {
                                            allLoaded = true
                                        } else if (pageSize < (newsAdapter?.itemCount ?: 0) / 10) {
                                            allLoaded = true
                                        } else
                                            newsAdapter?.let {
                                                it.rawItems.add(BulkDeal())
                                                it.notifyItemInserted(it.rawItems.size - 1)
                                            }
                                    }
                                } else if (newsData.size > 0) {
                                    AppUtils.logMessage("no reload")
                                    // A non-reload success rebuilds the adapter, so this page
                                    // replaces any rows shown before.
                                    setupRecyclerView()
                                    newsAdapter?.addItems(newsData)
                                    if (newsData.size < pageSize) {
                                        allLoaded = true
                                    } else if (pageSize < (newsAdapter?.itemCount ?: 0) / 10) {
                                        allLoaded = true
                                    } else
                                        newsAdapter?.let {
                                            it.rawItems.add(BulkDeal())
                                            it.notifyItemInserted(it.rawItems.size - 1)
                                        }
                                }
                            } else {
                                // An empty first load shows the no-data view. An empty reload only
                                // removes the trailing row and leaves allLoaded unchanged.
                                if (!reload) {
                                    ViewUtils.hide(binding.idRvInsider)
                                    binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                                    AppUtils.logMessage("No Data found")
                                } else
                                    newsAdapter?.let {
                                        if (it.rawItems[it.rawItems.size - 1] != null) {
                                            it.rawItems.removeAt(it.rawItems.size - 1)
                                            it.notifyItemRemoved(it.rawItems.size)
                                        }
                                    }
                            }
                            // ReloadTask is posted after every successful response, empty ones
                            // included, with a 500 ms delay on the current thread's looper.
                            Handler().postDelayed(ReloadTask(), 500)
                        }

                        // error states
                        else -> {
                            AppUtils.dismissDialog()
                            loading = false
                            // Only a failed reload decrements page; a failed first load leaves it
                            // unchanged.
                            if (reload) page--
                            val error: String = response.message.toString()
                            if (!reload) {
                                ViewUtils.hide(binding.idRvInsider)
                                binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                                // The timeout text swaps the no-data view for the server-error
                                // view. A failed reload changes no views.
                                if (error.contains(
                                        getString(R.string.timeOutException),
                                        ignoreCase = false
                                    )
                                ) {
                                    binding.serverErrorView.idllServerError.visibility = View.VISIBLE
                                    ViewUtils.hide(binding.idNoDataExist.idllNoDataExist)
                                }
                            }
                            AppUtils.logMessage("OnGoing ERROR: $error")
                        }
                    }
                }
            }
        }
    }


    fun setupRecyclerView() {
        linearLayoutManager = LinearLayoutManager(requireActivity())
        // Each call starts the adapter from an empty ArrayList and passes this fragment as its
        // OnInsiderListener.
        newsAdapter = InsiderAdapter2(requireActivity(), ArrayList(), this)
        binding.idRvInsider.layoutManager = linearLayoutManager
        binding.idRvInsider.adapter = newsAdapter
        binding.idRvInsider.addOnScrollListener(HomeEndlessScrollListener(this, linearLayoutManager))
    }
}
