/*
 * Shows a paged list of bulk deals. onCreateView inflates the layout and builds a
 * HeaderListBinding from three required child views, failing fast if any is missing. onViewCreated
 * then sets up the RecyclerView and requests the first page through MarketDataViewModel.
 * loadBulkDeals observes the returned result and switches between a progress dialog, the list, the
 * no-data header and the server-error view by status. Paging state lives in page, isLoading and
 * reachedEnd, and setupRecyclerView hands this fragment to a PagedEndlessScrollListener; binding
 * must be assigned before setupRecyclerView runs, because it reads binding.recyclerView.
 */
package app.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BulkDealAdapter2
import app.adapters.NativeAdAdapter
import app.api.jobs.MarketDataViewModel
import app.corporate.BulkDeal2
import app.result.ApiResult.Status
import app.screener.ui.ContainerBinding
import app.screener.ui.HeaderListBinding
import app.util.AppUtils
import app.util.Prefs
import app.util.ViewUtils
import com.google.android.gms.internal.ads.LayoutServerErrorBinding
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R

/**
 * Passes itself as the listener to every BulkDealAdapter2 it creates in setupRecyclerView.
 */
class BulkDealFragment : Fragment(), BulkDealAdapter2.BulkDealAdapterListener {
    lateinit var linearLayoutManager: LinearLayoutManager
    var adapter: BulkDealAdapter2?=null
    /**
     * Set to true once a page comes back shorter than pageSize, or once the item-count check
     * described below passes.
     */
    @JvmField var reachedEnd = false
    /**
     * Cleared when a reload succeeds with data.
     */
    @JvmField var isLoading = false
    val TAG = BulkDealFragment::class.java.simpleName
    lateinit var binding: HeaderListBinding
    /**
     * One-based page number, sent to the view model as a string.
     */
    @JvmField var page: Int = 1
    /**
     * Sent as the page size and used as the threshold for a short page.
     */
    val pageSize: Int = 10



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_all_bulk_deal, container, false)
        // ID of the view that is looked up next, reported if it is missing
        var missingId = R.id.idNoDataExist
        // Each lookup that succeeds moves missingId on to the next required view, so the exception
        // names the first view that was not found.
        val header = ViewUtils.findChildView(root, R.id.idNoDataExist)
        if (header != null) {
            val headerBinding = ContainerBinding.bind(header)
            missingId = R.id.idRvBulkDeal
            val recyclerView = ViewUtils.findChildView(root, R.id.idRvBulkDeal) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.serverErrorView
                val loadingState = ViewUtils.findChildView(root, R.id.serverErrorView)
                if (loadingState != null) {
                    val loadingStateBinding = LayoutServerErrorBinding.bind(loadingState)
                    // The layout root is cast to LinearLayout and becomes both the returned view
                    // and the binding's root.
                    val view = root as LinearLayout
                    binding = HeaderListBinding(
                        view,
                        headerBinding,
                        recyclerView,
                        loadingStateBinding
                    )
                    return view
                }
            }
        }

        // Converts the numeric ID into its resource name so the exception message is readable.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Created on first access and scoped to this fragment; the first access is in loadBulkDeals.
     */
    private val viewModel by lazy {
        run {
            ViewModelProvider(this)[MarketDataViewModel::class.java]
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()
        loadBulkDeals(false) // Initial load
    }
    fun loadBulkDeals(isReload :Boolean) {
        if (ViewUtils.isNetworkAvailable(requireActivity())) {
            // The observer is tied to the activity's lifecycle, and every call attaches a new
            // observer to the LiveData that this call returns.
            viewModel.allBulkDeal(requireActivity(), page.toString(), pageSize.toString(), "en").observe(requireActivity(), Observer {
                when (it.status) {
                    // The progress dialog appears only on the initial load, not on reloads.
                    Status.ONGOING -> {
                        if(!isReload) {
                            AppUtils.showProgressDialog(
                                requireActivity(),
                                getString(R.string.please_wait)
                            )
                        }
                    }

                    Status.SUCCESS -> {
                        // Hides the server-error view left over from an earlier timeout.
                        ViewUtils.hideView(binding.stateView.root)
                        AppUtils.dismissDialog()
                        // Unchecked cast of the payload; a null payload falls through to the
                        // no-data branch.
                        val data = it.data as List<BulkDeal2>?
                        AppUtils.logMessage("getStockNewsApi : " + Gson().toJson(data))
                        if (data != null && data.isNotEmpty()) {
                            binding.recyclerView.visibility = View.VISIBLE
                            ViewUtils.hideView(binding.header.root)

                            // pageSize is compared against the adapter's item count divided by
                            // ten, e.g. 110 items gives 11, which exceeds 10 and ends paging.
                            if (isReload) {
                                // A reload replaces the list instead of appending to it.
                                adapter?.clear()
                                isLoading = false
                                if (data.isNotEmpty()) {
                                    for (apiNewsResponse in data) {
                                        adapter?.add(apiNewsResponse)
                                    }
                                    // For example, 7 items is fewer than 10, so paging ends. A
                                    // full page of 10 with 40 adapter items gives 40 / 10 = 4,
                                    // which does not exceed 10, so a loading row is appended.
                                    if (data.size < pageSize) {
                                        reachedEnd = true
                                    } else if (pageSize < (adapter?.itemCount?.div(10) ?: 0)) {
                                        reachedEnd = true
                                    } else {
                                        adapter?.let { listAdapter ->
                                            listAdapter.showLoadingItem = true
                                            // An empty BulkDeal2 acts as the loading row, which is
                                            // shown because showLoadingItem is set.
                                            listAdapter.add(BulkDeal2())
                                        }
                                    }
                                }
                            } else {
                                if (data.isNotEmpty()) {
                                    AppUtils.logMessage("no reload")
                                    // Builds a fresh adapter first, so this page replaces whatever
                                    // the previous adapter held.
                                    setupRecyclerView()
                                    for (apiNewsResponse in data) {
                                        adapter?.add(apiNewsResponse)
                                    }
                                    if (data.size < pageSize) {
                                        reachedEnd = true
                                    } else if (pageSize < (adapter?.itemCount?.div(10) ?: 0)) {
                                        reachedEnd = true
                                    } else {
                                        adapter?.let { listAdapter ->
                                            listAdapter.showLoadingItem = true
                                            listAdapter.add(BulkDeal2())
                                        }
                                    }
                                }
                            }
                        } else {
                            // An empty page empties the list on reload; on the first load it shows
                            // the no-data header instead.
                            if (isReload) {
                                adapter?.clear()
                            } else {
                                ViewUtils.hideView(binding.recyclerView)
                                binding.header.root.visibility = View.VISIBLE
                                AppUtils.logMessage("No Data found")
                            }
                        }
                    }

                    // CALL_BACK and ERROR are handled identically.
                    Status.CALL_BACK,
                    Status.ERROR -> {
                        AppUtils.dismissDialog()
                        val msg = it.message
                        if (!isReload) {
                            ViewUtils.hideView(binding.recyclerView)
                            binding.header.root.visibility = View.VISIBLE
                            // A timeout is detected by looking for the timeout string resource
                            // inside the error message. It shows the server-error view in place of
                            // the no-data header.
                            if (msg?.contains(getString(R.string.timeOutException)) == true) {
                                binding.stateView.root.visibility = View.VISIBLE
                                ViewUtils.hideView(binding.header.root)
                            }
                        }
                        AppUtils.logMessage("OnGoing ERROR: $msg")
                    }
                    else -> {}
                }
            })
        } else {
            // Without a network connection, no request is made and only a toast is shown.
            ViewUtils.showToast(requireActivity(), getString(R.string.check_connection))
        }
    }

    fun setupRecyclerView() {
        // A new layout manager and adapter are created on every call.
        linearLayoutManager = LinearLayoutManager(requireActivity())

        adapter = BulkDealAdapter2(requireActivity(), this)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter

        // Wrap the list adapter with native ads when they are enabled
        if (Prefs.getInstance(requireActivity()).getString("nativAd") == "1") {
            // The non-null assertion holds because adapter is assigned a few lines above.
            val builder =  NativeAdAdapter.AdBuilder
                .AdBuilderFactory.create(
                    getString(R.string.nativeId),
                    this.adapter!!
                )
            builder.params.adSize = AppUtils.sizeLimit
            val obj = builder.build()
            // When ads are enabled, the RecyclerView shows the wrapping ad adapter, while the
            // adapter field still points at the inner list adapter.
            binding.recyclerView.adapter = obj
        }

        // addOnScrollListener appends rather than replaces, so each call to this method registers
        // one more listener on the same RecyclerView.
        binding.recyclerView.addOnScrollListener(PagedEndlessScrollListener(this, linearLayoutManager))
    }
}
