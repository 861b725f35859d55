/*
 * Lists upcoming results ten at a time from MarketDataViewModel in a RecyclerView. The list may be
 * wrapped in a native ad adapter. The first page comes from onViewCreated. A scroll listener then
 * asks for each further page by setting isLoading, raising currentPage and calling
 * fetchResults(true). Each reply clears isLoading and either sets endReached or appends an empty
 * placeholder row that the next reply removes. endReached, isLoading and currentPage are shared
 * between the listener and fetchResults. A failed page request steps currentPage back, so the next
 * scroll asks for the same page again.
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
import com.google.android.gms.internal.ads.LayoutServerErrorBinding
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R
import app.adapters.UpcomingResultAdapter
import app.api.jobs.MarketDataViewModel
import app.corporate.SecurityQuote
import app.screener.ui.HeaderListRefBinding
import app.screener.ui.ContainerBinding as NoDataBinding
import app.util.AppUtils
import app.util.Prefs
import app.util.ViewUtils
import app.result.ApiResult.Status
import app.adapters.NativeAdAdapter
import app.paging.PaginationScrollListener

open class ResultUpcomingFragment : Fragment() ,
    UpcomingResultAdapter.OnResultListener{

    /**
     * Built on first access, scoped to this fragment, so it survives configuration changes
     * together with the fragment.
     */
    val viewModel: MarketDataViewModel by lazy {
        ViewModelProvider(this).get(MarketDataViewModel::class.java)
    }
    val logTag = ResultUpcomingFragment::class.java.simpleName

    /**
     * Assigned in onCreateView. Every other method reads it, so none of them may run before the
     * view exists.
     */
    lateinit var   binding: HeaderListRefBinding
    lateinit var linearLayoutManager: LinearLayoutManager
    var adapter: UpcomingResultAdapter? = null
    /**
     * Set once a page comes back short or the list passes the item cap in fetchResults. The scroll
     * listener reads it as isLastPage.
     */
    @JvmField var endReached = false
    @JvmField var isLoading = false
    /**
     * Starts at 1 and is incremented by the scroll listener before each next-page request, and
     * stepped back when that request fails.
     */
    @JvmField var currentPage = 1
    /**
     * Sent as the page size of each request and compared with the reply size to detect the last
     * page.
     */
    val pageSize = 10

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_result_upoming, container, false)

        // Tracks the id being looked up, so the exception names the first missing view. For
        // example, a missing RecyclerView leaves it at idRvResultUpComing.
        var missingId = R.id.idNoDataExist
        val noDataView = ViewUtils.findChildViewById<View>(view, R.id.idNoDataExist)
        if (noDataView != null) {
            val noDataLayout = noDataView as LinearLayout
            val noDataBinding = NoDataBinding(noDataLayout)
            missingId = R.id.idRvResultUpComing
            val recyclerView = ViewUtils.findChildViewById(view, R.id.idRvResultUpComing) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.serverErrorView
                val serverErrorView = ViewUtils.findChildViewById<View>(view, R.id.serverErrorView)
                if (serverErrorView != null) {
                    val serverErrorLayout = serverErrorView as LinearLayout
                    val serverError = LayoutServerErrorBinding(serverErrorLayout, serverErrorLayout)
                    // Assigned only when all three views exist. Any other path falls through to
                    // the throw below.
                    binding = HeaderListRefBinding(view as LinearLayout, noDataBinding, recyclerView, serverError, 1)
                    return binding.root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The adapter must exist before the first reply, because a reply only appends to whatever
        // adapter is set.
        setupRecyclerView()
        fetchResults(false)


    }
    /**
     * reload is false for the first page, which uses the full-screen dialog and empty or error
     * views. It is true for pages asked for by scrolling, which use the footer row and roll back
     * paging state on failure. Each call observes a new LiveData tied to the view lifecycle.
     */
    fun fetchResults(reload: Boolean){
        if (ViewUtils.isNetworkAvailable(requireActivity())) {
            viewModel.fetchUpcomingResult(activity = requireActivity(),page  = currentPage.toString(),
                pageSize = pageSize.toString(),
                lang = "en"
            ).observe(viewLifecycleOwner, Observer { result ->

                when (result.status) {
                    Status.SUCCESS -> {
                        AppUtils.dismissDialog()
                        val loadingView = binding.stateView.root
                        ViewUtils.hide(loadingView)
                        // Unchecked cast: a reply of another type only fails once its elements are
                        // used.
                        val newsData = result.data as List<SecurityQuote>?
                        AppUtils.logMessage("getStockNewsApi : " + Gson().toJson(newsData))
                        if (newsData != null && newsData.isNotEmpty()) {
                            binding.recyclerView.visibility = View.VISIBLE
                            val nonDataLayout = binding.header.root
                            ViewUtils.hide(nonDataLayout)
                            // The placeholder footer from the previous page is removed before new
                            // rows are appended, so it does not stay in the middle of the list.
                            if (reload) {
                                adapter?.removeFooter()
                                isLoading = false
                                if (newsData.size > 0) {
                                        adapter?.let {
                                            UpcomingResultAdapter.appendResults(
                                                it,
                                                newsData
                                            )
                                        }
                                    // A short page ends paging, for example 7 items with a page
                                    // size of 10. The second test uses integer division, so paging
                                    // also stops once itemCount reaches 110, since 110 / 10 = 11 >
                                    // 10.
                                    if (newsData.size < pageSize) {
                                        endReached = true
                                    }else if (pageSize < (adapter?.itemCount ?: 0) / 10) {
                                        endReached = true
                                    } else {
                                        // Otherwise an empty SecurityQuote is added as the footer
                                        // row at the last index. The next reply removes it again
                                        // with removeFooter. If there is no adapter, the observer
                                        // returns early.
                                        val a = adapter ?: return@Observer
                                        a.showFooter = true
                                        a.results!!.add(SecurityQuote())
                                        a.notifyItemInserted(a.results!!.size - 1)
                                    }
                                }
                            } else {
                                if (newsData.size > 0) {
                                    AppUtils.logMessage("no reload")
                                    // Replaces the adapter with a new one and adds another scroll
                                    // listener before the first page's rows are appended.
                                    setupRecyclerView()
                                    adapter?.let {
                                        UpcomingResultAdapter.appendResults(
                                            it,
                                            newsData
                                        )
                                    }

                                    if (newsData.size < pageSize) {
                                        endReached = true
                                    }else if (pageSize < (adapter?.itemCount ?: 0) / 10) {
                                        endReached = true
                                    } else {
                                        val a = adapter ?: return@Observer
                                        a.showFooter = true
                                        a.results!!.add(SecurityQuote())
                                        a.notifyItemInserted(a.results!!.size - 1)
                                    }

                                }
                            }
                        } else {
                            // An empty later page only clears the footer and isLoading. endReached
                            // stays false and currentPage stays raised, so a later scroll asks for
                            // the following page.
                            if(reload){
                                adapter?.removeFooter()
                                isLoading = false
                            }else {
                                val recyclerView = binding.recyclerView
                                ViewUtils.hide(recyclerView)
                                val nonDataLayout = binding.header.root
                                nonDataLayout.visibility = View.VISIBLE
                                AppUtils.logMessage("No Data found")
                            }
                        }
                    }

                    // Only the first page shows the blocking dialog. Later pages rely on the
                    // footer row.
                    Status.LOADING -> {
                        if (!reload) {
                            val activityContext = requireActivity()
                            AppUtils.showProgressDialog(
                                activityContext,
                                getString(R.string.please_wait)
                            )
                        }
                    }

                    // On the first page the list is swapped for the no-data view. If the message
                    // contains the timeout text, the state view is shown in its place.
                    Status.ERROR, Status.NETWORK -> {
                        AppUtils.dismissDialog()
                        val message = result.message
                        if (!reload) {
                            val recyclerView = binding.recyclerView
                            ViewUtils.hide(recyclerView)
                            val nonDataLayout = binding.header.root
                            nonDataLayout.visibility = View.VISIBLE
                            // request timeout view
                            if (message.contains(
                                    getString(R.string.timeOutException),
                                    false
                                )
                            ) {
                                val loadingView =
                                    binding.stateView.root
                                loadingView.visibility = View.VISIBLE
                                ViewUtils.hide(binding.header.root)
                            }
                        } else {
                            adapter?.removeFooter()
                            isLoading = false
                            // Steps back the page raised in loadMoreItems, so the next scroll asks
                            // for the same page again.
                            currentPage -= 1
                        }
                        AppUtils.logMessage("OnGoing ERROR: $message")
                    }
                    else -> {}
                }
            })
        }else{
            // Without a network no request is made. A pending next-page load is rolled back in the
            // same way as a failed one.
            ViewUtils.showToast(requireActivity(),getString(R.string.check_connection))
            if (reload) {
                isLoading = false
                currentPage -= 1
            }
        }

    }

    /**
     * Creates a new layout manager and adapter on every call. When the nativAd preference equals
     * "1", the RecyclerView shows a NativeAdAdapter that wraps the adapter. Results are still
     * appended to the inner adapter.
     */
    fun setupRecyclerView() {
        linearLayoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
                adapter = UpcomingResultAdapter(requireActivity(),this)
         binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter


        if (Prefs.getPrefs(requireActivity()).getString("nativAd") == "1") {
            val adBuilder = NativeAdAdapter.Builder.create(getString(R.string.nativeId), adapter!!)
            adBuilder.config.sizeLimit = AppUtils.sizeLimit
            val adAdapter = adBuilder.build()
            binding.recyclerView.setAdapter(adAdapter)
        }
        // The listener reads endReached and isLoading through getters, so it always sees their
        // current values instead of copies.
        binding.recyclerView.addOnScrollListener(object : PaginationScrollListener(linearLayoutManager) {
                override val isLastPage: Boolean
                    protected get() = endReached

                override val isLoading: Boolean
                    protected get() = this@ResultUpcomingFragment.isLoading

                // isLoading is set before the request so the listener does not trigger again. The
                // reload result or a failed request clears it.
                protected override fun loadMoreItems() {
                    this@ResultUpcomingFragment.isLoading = true
                    // Raised before the request is made. Failure paths lower it again.
                    currentPage += 1

                    fetchResults(true)
                }
            })

    }


}
