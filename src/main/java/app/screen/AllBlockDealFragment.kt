/*
 * Shows block deals as a paged list in a RecyclerView, with data fetched through
 * MarketDataViewModel. onCreateView binds the layout into a SlotPairAltBinding, and onViewCreated
 * builds the list and loads the first page. A MoreItemsScrollListener receives this fragment and
 * the layout manager, and it shares the public page, loading and reachedEnd fields. While a next
 * page loads, the list ends in a blank BlockDeal row that serves as a placeholder, and
 * loadDeals(true) removes that row before it appends the new deals.
 */
package app.screen

import app.adapters.NativeAdAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BlockDealAdapter2
import app.api.jobs.MarketDataViewModel
import app.corporate.BlockDeal
import app.screener.ui.ContainerBinding
import app.screener.ui.SlotPairAltBinding
import app.util.AppUtils
import app.util.Prefs
import com.google.android.gms.internal.ads.LayoutServerErrorBinding
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R
import app.util.ViewUtils
import app.result.ApiResult.Status as ResultStatus

class AllBlockDealFragment : Fragment(), BlockDealAdapter2.BlockDealListener {

    /**
     * Assigned only in onCreateView, so onViewCreated and every later method depend on that having
     * run first.
     */
    lateinit var binding: SlotPairAltBinding
    private val tag = AllBlockDealFragment::class.java.simpleName

    /**
     * One-based page number, sent as a string; when a next-page load fails it is decremented,
     * which undoes an increment made before that load.
     */
    @JvmField var page = 1
    /**
     * A response with fewer deals than this marks the last page.
     */
    val pageSize = 10

    val viewModel by lazy {
        ViewModelProvider(this)[MarketDataViewModel::class.java]
    }

    lateinit var linearLayoutManager: LinearLayoutManager
    var adapter: BlockDealAdapter2? = null

    /**
     * Set to true when no further pages should be requested; nothing in this file resets it.
     */
    @JvmField var reachedEnd = false
    /**
     * Cleared when a next-page response arrives or fails; it is never set here.
     */
    @JvmField var loading = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_all_block_deal,
            container,
            false
        )

        // Bind the child views; the first one missing is reported by its id
        var id = R.id.idNoDataExist
        val noDataView = ViewUtils.findChildViewById<View>(view, R.id.idNoDataExist)
        if (noDataView != null) {
            val noDataBinding = ContainerBinding.bind(noDataView)
            id = R.id.idRvBlockDeal
            val recyclerView = ViewUtils.findChildViewById(view, R.id.idRvBlockDeal) as RecyclerView?
            if (recyclerView != null) {
                id = R.id.serverErrorView
                val serverErrorView = ViewUtils.findChildViewById<View>(view, R.id.serverErrorView)
                if (serverErrorView != null) {
                    val serverErrorBinding = LayoutServerErrorBinding.bind(serverErrorView)
                    // The root of fragment_all_block_deal must be a LinearLayout, or this cast
                    // throws ClassCastException.
                    val root = view as LinearLayout
                    binding = SlotPairAltBinding(root, noDataBinding, recyclerView, serverErrorBinding)
                    return root
                }
            }
        }
        // id holds the last view looked up, so the message names the first one that was missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        setupRecyclerView()
        loadDeals(false)
    }

    // Load Block Deals

    fun loadDeals(isReload: Boolean) {

        // Offline calls return before observing anything, so page and loading keep the values the
        // caller gave them.
        if (!ViewUtils.isNetworkAvailable(requireActivity())) {
            ViewUtils.showToast(
                requireActivity(),
                getString(R.string.check_connection)
            )
            return
        }

        // Each call registers a fresh observer tied to the fragment's view, so responses reach
        // every observer left from earlier loads while that view exists.
        viewModel.getBlockDeals(
            activity = requireActivity(),
            page = page.toString(),
            pageSize = pageSize.toString(),
            lang = "en"
        ).observe(viewLifecycleOwner) { response ->

            when (response.status) {

                // SUCCESS

                ResultStatus.SUCCESS -> {

                    ViewUtils.hide(binding.footerBinding.root)
                    AppUtils.dismissDialog()

                    // Unchecked cast; a null list falls into the empty-data branch below.
                    val deals = response.data as List<BlockDeal>?

                    AppUtils.logMessage(
                        "getStockNewsApi : ${Gson().toJson(deals)}"
                    )

                    if (!deals.isNullOrEmpty()) {
                        binding.bodyContainer.visibility = View.VISIBLE
                        ViewUtils.hide(binding.headerBinding.root)

                        // ---------------- Next page: drop the loading placeholder ----------------
                        if (isReload) {
                            // For items [d1..d10, placeholder] the size is 11, so index 10 removes
                            // the placeholder; with no adapter the index is 0.
                            val oldIndex = (adapter?.items?.size ?: 1) - 1

                            if (adapter?.items?.get(oldIndex) != null) {
                                adapter?.items?.removeAt(oldIndex)
                                adapter?.notifyItemRemoved(oldIndex)
                            }

                            loading = false

                            if (deals.size > 0) {

                                adapter?.addBlockDeals(deals)

                                // With pageSize 10 the second test holds only once itemCount / 10
                                // exceeds 10, that is at 110 items or more; otherwise only a short
                                // page ends paging.
                                if (deals.size < pageSize || pageSize < (adapter?.itemCount ?: 0) / pageSize) {
                                    reachedEnd = true
                                } else {
                                    // Loading placeholder at the end of the list
                                    adapter?.let {
                                        // A blank BlockDeal marks the spot where the next page
                                        // will appear and is removed when that page arrives.
                                        it.items.add(BlockDeal())
                                        it.notifyItemInserted(it.items.size - 1)
                                    }
                                }
                            }

                            // ---------------- Fresh data ----------------
                        } else if (deals.size > 0) {
                            AppUtils.logMessage("no reload")
                            // Builds a new adapter over an empty list, so fresh data replaces the
                            // old rows instead of following them.
                            setupRecyclerView()

                            adapter?.addBlockDeals(deals)

                            if (deals.size < pageSize || pageSize < (adapter?.itemCount ?: 0) / pageSize) {
                                reachedEnd = true
                            } else {
                                // Loading placeholder at the end of the list
                                adapter?.let {
                                    it.items.add(BlockDeal())
                                    it.notifyItemInserted(it.items.size - 1)
                                }
                            }
                        }

                        // ---------------- Empty data ----------------
                    } else {

                        // An empty next page only drops the placeholder and leaves reachedEnd
                        // unchanged.
                        if (isReload) {
                            val index = (adapter?.items?.size ?: 1) - 1

                            if (adapter?.items?.get(index) != null) {
                                adapter?.items?.removeAt(index)
                                adapter?.notifyItemRemoved(index)
                            }

                        } else {
                            // An empty first load hides the list and shows the header view in its
                            // place.
                            ViewUtils.hide(binding.bodyContainer)
                            binding.headerBinding.root.visibility = View.VISIBLE

                            AppUtils.logMessage("No Data found")
                        }
                    }
                }

                // LOADING

                ResultStatus.LOADING -> {
                    // Only the first load blocks with a progress dialog; a next-page load shows
                    // the placeholder row instead.
                    if (!isReload) {
                        AppUtils.showProgressDialog(
                            requireActivity(),
                            getString(R.string.please_wait)
                        )
                    }
                }

                // FAILURE + ERROR

                ResultStatus.FAILURE,
                ResultStatus.ERROR -> {

                    AppUtils.dismissDialog()
                    val errorMessage = response.message

                    // Undoes the page step, so the same page is asked for again on the next load.
                    if (isReload) {
                        loading = false
                        page--
                    }

                    if (!isReload) {

                        ViewUtils.hide(binding.bodyContainer)
                        binding.headerBinding.root.visibility = View.VISIBLE

                        // A timeout on the first load shows the footer view and hides the header
                        // view set just above.
                        if (errorMessage.contains(
                                getString(R.string.timeOutException),
                                false
                            )
                        ) {
                            binding.footerBinding.root.visibility = View.VISIBLE
                            ViewUtils.hide(binding.headerBinding.root)
                        }
                    }

                    AppUtils.logMessage("OnGoing ERROR: $errorMessage")
                }
                else -> {}
            }
        }
    }

    // RecyclerView Setup

    fun setupRecyclerView() {

        linearLayoutManager =
            LinearLayoutManager(requireActivity())

        // The adapter field keeps this adapter even when an ad wrapper is installed below, so the
        // item edits in loadDeals always reach it.
        adapter = BlockDealAdapter2(
            requireActivity(),
            ArrayList(),
            this@AllBlockDealFragment
        )

        binding.bodyContainer.layoutManager =
            linearLayoutManager

        binding.bodyContainer.adapter = adapter

        // Native ads are used only when the stored "nativAd" string is exactly "1".
        if (Prefs.getPrefs(
                requireActivity()
            ).getString("nativAd") == "1"
        ) {

            val builder =
                NativeAdAdapter.AdBuilder.AdBuilderFactory.create(
                    getString(R.string.nativeId),
                    adapter!!
                )

            builder.config.sizeLimit =
                AppUtils.sizeLimit

            // Replaces the adapter set above, so the RecyclerView shows the wrapper built around
            // the block-deal adapter.
            binding.bodyContainer.adapter = builder.build()
        }

        // Added on each call, so every call to setupRecyclerView attaches one more listener to the
        // same RecyclerView.
        binding.bodyContainer.addOnScrollListener(
            MoreItemsScrollListener(
                this,
                linearLayoutManager
            )
        )
    }
}
