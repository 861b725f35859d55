/*
 * Shows a paged list of insider deals fetched through MarketDataViewModel, ten per request.
 * onCreateView inflates the binding, and onViewCreated builds the list and loads page one. The
 * list gets an ItemEndlessScrollListener that is handed this fragment and its layout manager.
 * page, loading and endReached hold the paging state: loadNews(false) fills a fresh list or shows
 * the empty or server-error view, while loadNews(true) appends to the list. A blank BulkDeal row
 * marks that more pages may follow.
 */
package app.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.InsiderAdapter
import app.api.jobs.MarketDataViewModel
import app.corporate.BulkDeal
import app.adapters.NativeAdAdapter
import app.screener.ui.InsiderFragmentBinding
import app.util.AppUtils
import app.util.Prefs
import app.util.ViewUtils
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R
import app.result.ApiResult.Status as ResultStatus

class NewsFragment2 : Fragment(), InsiderAdapter.OnInsiderListener {
    /**
     * Items are added to this adapter even when the RecyclerView shows the native-ad wrapper
     * around it.
     */
    var newsAdapter: InsiderAdapter? = null
    lateinit var binding: InsiderFragmentBinding
    /**
     * Set once a page comes back shorter than pageSize or the item-count check in loadNews is
     * passed; nothing in this class resets it.
     */
    @JvmField var endReached: Boolean = false
    /**
     * Only cleared in this class, after a paging result or a paging call that could not be made.
     */
    @JvmField var loading: Boolean = false
    /**
     * Page number sent with each request, starting at 1; a failed paging call steps it back by
     * one.
     */
    @JvmField var page = 1
    val logTag = NewsFragment2::class.java.simpleName
    /**
     * Sent as the page size and compared with each response's size to detect the last page.
     */
    val pageSize = 10
    lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Created on first use and scoped to this fragment through ViewModelProvider.
     */
    private val viewModel: MarketDataViewModel by lazy {
        ViewModelProvider(this)[MarketDataViewModel::class.java]
    }

    /**
     * The adapter must exist before loadNews adds items to it, and the binding from onCreateView
     * must already be set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()


        loadNews(false)
    }

    /**
     * reload is false for the first load, which rebuilds the list and shows full-screen states,
     * and true for a paging call, which only appends items or rolls back page.
     */
    fun loadNews(reload: Boolean) {
        // Without a connection nothing is requested; a paging call clears loading and keeps the
        // loading row, which the next page's success removes, so a later scroll can try again.
        if (!ViewUtils.isNetworkAvailable(requireActivity())) {
            ViewUtils.showMessage(requireActivity(), getString(R.string.check_connection))
            if (reload) {
                loading = false
                page--
            }
            return
        }
        // The observer is tied to the view lifecycle, and each call registers another observer
        // on the returned LiveData.
        viewModel.getInsideDealsAll(requireActivity(), page.toString(), pageSize.toString())
            .observe(viewLifecycleOwner) { result ->
                when (result.status) {
                    ResultStatus.SUCCESS -> {
                        val rootView = binding.serverErrorView
                        ViewUtils.hide(rootView.idllServerError)
                        AppUtils.dismissDialog()
                        // The cast is unchecked; null or an empty list falls to the no-data branch
                        // below.
                        val response = result.data as List<BulkDeal>?
                        AppUtils.printLog("getStockNewsApi : ${Gson().toJson(response)}")

                        if (response != null && response.isNotEmpty()) {

                            binding.idRvInsider.visibility = View.VISIBLE
                            ViewUtils.hide(binding.idNoDataExist.idllNoDataExist)

                            // Handle pagination
                            if (reload) {
                                // The trailing loading row is dropped first so that new items
                                // follow the last real one.
                                newsAdapter?.removeLoadingItem()
                                loading = false
                                if (response.size > 0) {
                                    newsAdapter?.let { adapter ->
                                        for (item in response) {
                                            adapter.addItem(item)
                                        }
                                    }
                                    // With pageSize 10, a page of 7 items ends paging, and a page
                                    // of 10 continues unless the count check below stops it.
                                    if (response.size < pageSize) endReached = true
                                    else {
                                        when {
                                            // Integer division: 100 items gives 10, which is not
                                            // above pageSize, so a loading row is added; 110 items
                                            // gives 11, so paging ends.
                                            pageSize < (newsAdapter?.itemCount
                                                ?: 0) / 10 -> endReached = true
                                            else -> {
                                                newsAdapter?.let { adapter ->
                                                    adapter.showLoading = true
                                                    // An empty BulkDeal, appended with showLoading set,
                                                    // serves as the loading row that the next successful
                                                    // page removes.
                                                    adapter.addItem(BulkDeal())
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (response.isNotEmpty()) {
                                    AppUtils.printLog("no reload")
                                    // Replaces the adapter built in onViewCreated, so a first load
                                    // always starts from an empty list.
                                    setupRecyclerView()
                                    newsAdapter?.let { adapter ->
                                        for (item in response) {
                                            adapter.addItem(item)
                                        }
                                    }

                                    if (response.size < pageSize) {
                                        endReached = true
                                    } else {
                                        if (pageSize < (newsAdapter?.itemCount ?: 0) / 10) {
                                            endReached = true
                                        } else {
                                            newsAdapter?.let { adapter ->
                                                adapter.showLoading = true
                                                adapter.addItem(BulkDeal())
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // No data or pagination end
                            if (reload) {
                                // An empty page during paging only removes the loading row and
                                // leaves the list as it was.
                                newsAdapter?.removeLoadingItem()
                            } else {
                                ViewUtils.hide(binding.idRvInsider)
                                binding.idNoDataExist.idllNoDataExist.visibility =
                                    View.VISIBLE
                                AppUtils.printLog("No Data found")
                            }
                        }
                    }

                    ResultStatus.ERROR, ResultStatus.NO_INTERNET -> {

                        AppUtils.dismissDialog()
                        val errorMsg = result.message
                        // page is stepped back so that it again points at the last page that
                        // loaded.
                        if (reload) {
                            loading = false
                            page--
                        }

                        if (!reload) {
                            ViewUtils.hide(binding.idRvInsider)
                            binding.idNoDataExist.idllNoDataExist.visibility =
                                View.VISIBLE
                            // A case-sensitive match on the timeout message swaps the no-data view
                            // for the server-error view.
                            if (errorMsg.equals(getString(R.string.timeOutException), false)
                            ) {
                                binding.serverErrorView.idllServerError.visibility =
                                    View.VISIBLE
                                ViewUtils.hide(binding.idNoDataExist.idllNoDataExist)
                            }
                        }

                        AppUtils.printLog("OnGoing ERROR: $errorMsg")
                    }

                    ResultStatus.LOADING -> {
                        // Paging calls show no dialog; only the first load blocks the screen with
                        // a progress dialog.
                        if (!reload) AppUtils.showProgressDialog(requireActivity(), getString(R.string.please_wait))
                    }
                    else -> {}
                }
            }
    }

    /**
     * Each call builds a new adapter and layout manager and adds another scroll listener to the
     * same RecyclerView.
     */
    fun setupRecyclerView() {
        linearLayoutManager = LinearLayoutManager(requireActivity())
        newsAdapter = InsiderAdapter(requireActivity(), this)
        binding.idRvInsider.layoutManager = linearLayoutManager
        binding.idRvInsider.adapter = newsAdapter

        // When the stored nativAd preference is "1", the RecyclerView shows a NativeAdAdapter that
        // wraps newsAdapter, with ads spaced by AppUtils.sizeLimit; newsAdapter!! holds because
        // newsAdapter was just assigned.
        if (Prefs.getInstance(requireActivity()).getString("nativAd") == "1") {
            val nativeAdAdapter =             NativeAdAdapter.AdBuilder.AdBuilderFactory.create(
                getString(R.string.nativeId),
                newsAdapter!!
            ).setAdInterval(AppUtils.sizeLimit)
                .build()
            binding.idRvInsider.adapter = nativeAdAdapter
        }

        val onScrollListener = ItemEndlessScrollListener(this, linearLayoutManager)
        binding.idRvInsider.addOnScrollListener(onScrollListener)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to parent; the lateinit binding is used afterwards by
        // loadNews and setupRecyclerView.
        binding = InsiderFragmentBinding.inflate(inflater, parent, false)


        return binding.root

    }



}
