/*
 * Shows a paged list of bulk deals for one security in a RecyclerView. onViewCreated reads a
 * SecurityInfo2 from the arguments, builds the list and asks for the first page with
 * loadNews(false); loadNews(true) is the path for later pages. Each call starts BulkDealLoader in
 * a coroutine with a fresh MutableLiveData, which is observed here. The observer switches on the
 * mapped status to show rows, a loading footer, a no-data panel or a server error view.
 * currentPage, isLoading and isEndReached are plain public fields, and setupRecyclerView hands
 * this fragment to the RowEndlessScrollListener it attaches.
 */
package app.screen

import android.os.Build
import android.os.Handler
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.BulkDealAdapter
import app.api.jobs.BulkDealLoader
import app.api.jobs.MarketDataViewModel
import app.result.AnyApiResult as ApiResult
import app.corporate.BulkDeal2
import app.corporate.SecurityInfo2
import app.screener.ui.HeaderListRefBinding
import app.result.ApiResult.Status as ApiStatus
import app.util.AppUtils
import app.util.StringUtils
import app.util.ViewUtils
import kotlinx.coroutines.launch
import app.result.StatusMapper
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R

class BulkDealFragment2 : Fragment(), BulkDealAdapter.OnBulkListener {

    private lateinit var binding: HeaderListRefBinding
    private val tag = BulkDealFragment2::class.java.simpleName
    private var stockDetails: SecurityInfo2? = null
    private var adapter: BulkDealAdapter? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Page number sent to the loader as a string; it starts at 1 and drops by one when a later
     * page fails.
     */
    @JvmField var currentPage = 1
    /**
     * Rows asked for per request; it is also compared against itemCount / 10 to decide whether
     * paging stops.
     */
    val pageSize = 10
    private val viewModel: MarketDataViewModel by lazy {
        ViewModelProvider(this)[MarketDataViewModel::class.java]
    }
    /**
     * Set back to false when a later page answers, with rows or with an error, which ends that
     * page's in-flight state.
     */
    @JvmField var isLoading = false
    /**
     * Set once a page returns fewer than 10 rows or the list passes the size check; no code here
     * clears it.
     */
    @JvmField var isEndReached = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_bulk_deal, container, false)
        // binding is lateinit, so the observer and setupRecyclerView must only run after this
        // assignment.
        binding = HeaderListRefBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bundle: Bundle? = arguments
        bundle!!.getString("key")

        // From Android 13 (TIRAMISU) the typed getSerializable overload is used; older releases
        // use the untyped call and a nullable cast, which gives null when the key is absent.
        stockDetails = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable("stocksDetailsData", SecurityInfo2::class.java)
        } else {
            bundle.getSerializable("stocksDetailsData") as SecurityInfo2?
        }
        // The adapter must exist before the first page arrives, because the observer adds rows to
        // it.
        setupRecyclerView()
        loadNews(false)

    }

    fun loadNews(isRefresh: Boolean) {
        // Without a network only a toast is shown; no request is made and the list state stays as
        // it is.
        if (!ViewUtils.isNetworkAvailable(requireActivity())) {
            ViewUtils.showToast(requireActivity(), getString(R.string.check_connection))
            return
        }

        val secCode = stockDetails?.securityID

        // A missing or empty securityID skips the request entirely.
        if (!secCode.isNullOrEmpty() == true && stockDetails?.securityID != null) {
            // A new LiveData on each call gives each page its own observer, so responses for
            // different pages are handled separately.
            val liveData = MutableLiveData<app.result.ApiResult<List<BulkDeal2>>>()

            // The loader gets the LiveData, the security ID, the page and the size as strings, and
            // a fixed language code; its results reach the observer below.
            viewModel.launch {
                BulkDealLoader(
                    liveData, requireActivity(), stockDetails?.securityID!!,
                    currentPage.toString(), pageSize.toString(), "en"
                )()
            }

            // Observed with the fragment's view lifecycle as owner, so the observer goes away with
            // this fragment's view.
            liveData.observe(viewLifecycleOwner) {
                when (StatusMapper.map(it.status)) {
                    ApiStatus.ON_SUCCESS -> {
                        ViewUtils.hide(binding.serverErrorView.root)
                        val data = it.data as List<BulkDeal2>?

                        AppUtils.instance.logMessage(
                            "getStockNewsApi : ${
                                Gson().toJson(
                                    data
                                )
                            }"
                        )

                        if (data != null && data.size > 0) {
                            binding.idRvBulkDeal.visibility = View.VISIBLE
                            ViewUtils.hide(binding.idNoDataExist.idllNoDataExist)
                            // A page shorter than this counts as the last one: for example, 7 rows
                            // set isEndReached and add no footer.
                            var limit: Int = 10

                            if (isRefresh) {
                                // Next page: drop the loading footer before appending
                                adapter?.removeLoadingFooter()
                                isLoading = false
                                if (data.isNotEmpty()) {
                                    adapter?.addItems(data)
                                    if (data.size < limit) isEndReached = true
                                    else {
                                        // With pageSize 10 and integer division, paging stops here
                                        // only once itemCount reaches 110 (110 / 10 = 11 > 10);
                                        // otherwise a blank BulkDeal2 is appended as the loading
                                        // footer.
                                        if (pageSize < (adapter?.itemCount ?: 0) / 10) isEndReached = true
                                        else adapter?.addLoadingFooter(BulkDeal2())
                                    }
                                }
                            } else {
                                if (data.isNotEmpty()) {
                                    AppUtils.instance.logMessage("no reload")
                                    // The first page rebuilds the adapter and layout manager, so
                                    // any rows shown earlier are dropped before the new ones are
                                    // added.
                                    this.setupRecyclerView()

                                    adapter?.addItems(data)
                                    if (data.size < limit) isEndReached = true
                                    else {
                                        if (pageSize < (adapter?.itemCount ?: 0) / 10) isEndReached = true
                                        else adapter?.addLoadingFooter(BulkDeal2())
                                    }
                                }
                            }

                        } else {
                            // An empty first page swaps the list for the no-data panel, while an
                            // empty later page only removes the footer and keeps the rows.
                            if (!isRefresh) {
                                ViewUtils.hide(binding.idRvBulkDeal)
                                binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                                AppUtils.instance.logMessage("No Data found")
                            } else {
                                adapter?.removeLoadingFooter()
                            }
                        }
                        // Closes the progress dialog from the ONGOING branch half a second after
                        // the rows are applied.
                        Handler().postDelayed({ AppUtils.instance.dismissDialog() }, 500)
                    }

                    ApiStatus.ONGOING -> {
                        // Only the first load shows a blocking progress dialog; later pages show
                        // the footer row instead.
                        if (!isRefresh) {
                            val msg = getString(R.string.please_wait)
                            AppUtils.instance.showProgressDialog(requireActivity(), msg)
                        }
                    }

                    ApiStatus.ERROR, ApiStatus.ON_ERROR -> {
                        AppUtils.instance.dismissDialog()

                        // Errors on later pages keep the rows and the loading footer, which the next
                        // page's success removes, and log the message.
                        if (isRefresh) {
                            isLoading = false
                            // The page counter moves back one step, so the failed page is not
                            // counted as loaded.
                            currentPage--
                        }
                        if (!isRefresh) {
                            ViewUtils.hide(binding.idRvBulkDeal)
                            binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                            // A message that contains the timeout text shows the server error view
                            // in place of the no-data panel.
                            if (StringUtils.contains(
                                    it.msg, getString(R.string.timeOutException), false
                                )
                            ) {
                                binding.serverErrorView.root.visibility = View.VISIBLE
                                ViewUtils.hide(binding.idNoDataExist.idllNoDataExist)
                            }
                        }
                        AppUtils.instance.logMessage("OnGoing ERROR: " + it.msg)
                    }
                    else -> {}
                }
            }
        }
    }

    fun setupRecyclerView() {

        linearLayoutManager = LinearLayoutManager(requireActivity())
        // Each call creates an empty adapter with this fragment as its listener, replacing
        // whatever list was shown before.
        adapter = BulkDealAdapter(requireActivity(), mutableListOf(), this)

        binding.idRvBulkDeal.layoutManager = linearLayoutManager
        binding.idRvBulkDeal.adapter = adapter

        // The scroll listener is built with this fragment and the layout manager, so it can reach
        // the public paging fields above.
        binding.idRvBulkDeal.addOnScrollListener(
            RowEndlessScrollListener(this, linearLayoutManager)
        )
    }

}
