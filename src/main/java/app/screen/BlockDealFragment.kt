package app.screen

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.BlockDealAdapter
import app.api.jobs.MarketDataViewModel
import app.corporate.BlockDeal
import app.corporate.SecurityInfo2
import app.result.ApiResult.Status
import app.screener.ui.PagedHeaderListBinding
import app.util.ViewUtils
import app.util.AppUtils
import app.screen.ReloadTask as DelayedRunnable
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R

/**
 * Paged block-deal list for one security, loaded pageSize rows per request through the ViewModel.
 */
class BlockDealFragment : Fragment(), BlockDealAdapter.OnBlockListener {
    private lateinit var linearLayoutManager: LinearLayoutManager
    private var stocksDetails: SecurityInfo2? = null
    private var adapter: BlockDealAdapter? = null
    var isLastPage = false
    var isLoading = false
    private val TAG = BlockDealFragment::class.java.simpleName
    var currentPage = 1
    private val pageSize = 10

    private val viewModel: MarketDataViewModel by lazy {
        ViewModelProvider(this).get(MarketDataViewModel::class.java)
    }
    private lateinit var binding: PagedHeaderListBinding

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val bundle = this.arguments
        // Throws if arguments were not supplied; key is read but never used.
        val key = bundle!!.getString("key")
        stocksDetails =
            if (Build.VERSION.SDK_INT >= 33) bundle.getSerializable(
                "stocksDetailsData",
                SecurityInfo2::class.java
            ) else bundle.getSerializable("stocksDetailsData") as SecurityInfo2?
        linearLayoutManager = LinearLayoutManager(requireActivity())
        adapter = BlockDealAdapter(requireActivity(), ArrayList(), this)
        binding.idRvBlockDeal.layoutManager = linearLayoutManager
        binding.idRvBlockDeal.adapter = adapter
        // The scroll listener drives load-more paging using isLoading, isLastPage and currentPage.
        binding.idRvBlockDeal.addOnScrollListener(TickerEndlessScrollListener(this, linearLayoutManager))
        // First load: a progress dialog is shown and an empty result switches to the no-data view.
        loadData(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = PagedHeaderListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * isloadmore tells whether this call appends a page (true) or is the first load (false).
     */
    fun loadData(isloadmore: Boolean) {
        if (!ViewUtils.isNetworkAvailable(requireActivity())) {
            ViewUtils.showToast(requireActivity(), getString(R.string.check_connection))
            return
        }

        // Nothing is requested without a security or with an empty securityID.
        val details = stocksDetails ?: return
        if (details.securityID.isNullOrEmpty()) return

        details.securityID?.let { secid ->
            viewModel.loadBlockdDeal(
                requireActivity(),
                secid,
                currentPage.toString(),
                pageSize.toString(),
                "en"
            ).observe(requireActivity()) { result ->
                when (result.status) {
                    Status.Loading -> {
                        // Load-more shows no dialog; the list footer already shows progress.
                        if (!isloadmore) {
                            AppUtils.showProgressDialog(
                                requireActivity(),
                                getString(R.string.please_wait)
                            )
                        }
                    }

                    Status.OnFailure, Status.OnError -> {
                        AppUtils.dismissDialog()
                        val value = result.message
                        // Errors during load-more keep the rows already shown.
                        if (!isloadmore) {
                            ViewUtils.hide(binding.idRvBlockDeal)
                            binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                            // A message matching the timeout string, ignoring case, shows the
                            // server-error view instead of no-data.
                            if (value.contains(getString(R.string.timeOutException), false)
                            ) {
                                binding.serverErrorView.idllServerError.visibility = View.VISIBLE
                                ViewUtils.hide(binding.idNoDataExist.idllNoDataExist)
                            }
                        }

                        AppUtils.logMessage("OnGoing ERROR: $value")
                    }

                    Status.OnSuccess -> {
                        ViewUtils.hide(binding.serverErrorView.idllServerError)
                        val list: List<BlockDeal>? = result.data as List<BlockDeal>?
                        val tempMainMarketList = list
                        AppUtils.logMessage("getStockNewsApi : " + Gson().toJson(tempMainMarketList))
                        // A null or empty page is handled by the else branch below.
                        if (tempMainMarketList != null && tempMainMarketList.size > 0) {
                            binding.idRvBlockDeal.visibility = View.VISIBLE
                            ViewUtils.hide(binding.idNoDataExist.idllNoDataExist)
                            val pageLimit = pageSize
                            if (isloadmore) {
                                if (adapter != null) {
                                    // The loading footer from the previous page must go before new
                                    // rows are appended, or it would sit mid-list.
                                    adapter!!.removeLoadingFooter()
                                }
                                isLoading = false
                            } else {
                                AppUtils.logMessage("no reload")
                            }
                            if (tempMainMarketList.size > 0) {
                                adapter?.appendItems(tempMainMarketList)
                                // A short page, e.g. 7 rows when pageSize is 10, means there are
                                // no more pages.
                                if (tempMainMarketList.size < pageSize) {
                                    isLastPage = true
                                } else {
                                    // With pageLimit equal to pageSize (10), the list ends only
                                    // once it holds more than 100 rows, e.g. 110 rows give 11.
                                    if (pageLimit < ((adapter?.itemCount ?: 0) / pageSize)) {
                                        isLastPage = true
                                    } else {
                                        adapter?.addLoadingFooter()
                                    }
                                }
                            }
                        } else {
                            if (!isloadmore) {
                                ViewUtils.hide(binding.idRvBlockDeal)
                                binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                                AppUtils.logMessage("No Data found")
                            } else {
                                // An empty load-more page only drops the footer; isLoading and
                                // isLastPage stay unchanged.
                                adapter?.removeLoadingFooter()
                            }
                        }
                        // Runs DelayedRunnable after 500 ms on the thread's Looper, since
                        // Handler() binds to the current thread.
                        Handler().postDelayed(DelayedRunnable(), 500)
                    }
                    else -> {}
                }
            }
        }
    }
}
