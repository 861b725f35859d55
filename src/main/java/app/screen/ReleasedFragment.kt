/*
 * Shows a paged list of FinancialStatement items in a RecyclerView and opens DetailsTabActivity
 * for the item the adapter reports through onResult. onCreateView looks up the child views and
 * wraps them in FragmentRatioBinding; onViewCreated starts a growth comparison request, builds the
 * list and calls loadNews(false) for the first page. Later pages come from
 * PaginationScrollListener, which sets isLoading, advances currentPage and calls loadNews(true).
 * The loadNews callback then removes the trailing placeholder row, appends results, and either
 * sets isLastPage or appends a new placeholder. isLoading, isLastPage and currentPage are shared
 * between the scroll listener and that callback, so the order in which each side changes them
 * matters.
 */
package app.screen

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.StockListAdapter
import app.result.AnyApiResult as ApiResult
import app.result.StatusMapper
import app.api.jobs.GrowthComparisonRequest
import app.api.jobs.MarketDataViewModel
import app.api.jobs.ReleasedLoader
import kotlinx.coroutines.launch
import app.corporate.FinancialStatement
import app.corporate.SecurityInfo2
import app.screener.ui.CompanyHeaderBinding
import app.screener.ui.FragmentRatioBinding
import androidx.core.content.ContextCompat
import app.ui.ActionClickListener2
import app.paging.EndlessRecyclerOnScrollListener as EndlessScrollListener
import app.ui.SectionClickListener
import app.util.AppUtils
import app.util.Prefs
import app.util.StringUtils
import app.util.ViewUtils
import com.google.android.gms.internal.ads.LayoutServerErrorBinding
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.view.activity.DetailsTabActivity

class ReleasedFragment : androidx.fragment.app.Fragment(), StockListAdapter.OnResultListener {
    /**
     * Resolved on first access with this fragment as the ViewModelStoreOwner, so it is scoped to
     * the fragment rather than to the activity.
     */
    private val viewModel: MarketDataViewModel by lazy {
        androidx.lifecycle.ViewModelProvider(this)
            .get(MarketDataViewModel::class.java)
    }


    private val tag: String = ReleasedFragment::class.java.simpleName
    /**
     * Set true by PaginationScrollListener before a page request and cleared by the loadNews
     * callback; while it is true the scroll listener requests nothing.
     */
    var isLoading = false
    /**
     * Only ever set to true in this class and never reset, so once set, paging stops for the life
     * of the fragment.
     */
    var isLastPage = false
    /**
     * Starts at 1 (INITIAL_INDEX + 1) and is sent as the page number; onLoadMore increments it
     * before each reload and a failed reload decrements it.
     */
    var currentPage = INITIAL_INDEX + 1
    lateinit var binding: FragmentRatioBinding
    /**
     * Sent as the page size, but the callback's size checks use a literal 10, so the two only
     * agree while this stays 10.
     */
    var pageSize: Int = 10
    /**
     * Holds the last item passed to onResult.
     */
    private var interstitialAd: FinancialStatement? = null
    /**
     * Copy of the counter stored in Prefs under "interstitialAdCount", refreshed on every
     * onResult.
     */
    private var adCount = 0
    /**
     * Stays -1 until the first onResult sets it to 1.
     */
    private var adStatus = -1
    /**
     * Copied into the adapter's adType each time setupRecyclerView runs.
     */
    var dataType = "1"

    companion object {
        const val INITIAL_INDEX = 0

    }

    /**
     * Each required child is looked up by ID, and a missing one throws a NullPointerException that
     * names the resource. The EBITDA, net profit and sales views are fetched only so a missing one
     * fails here; they are not kept in the binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater, group: ViewGroup?,
        bundle: Bundle?
    ): android.view.View {
        val view = inflater.inflate(R.layout.fragment_released, group, false)

        fun findRequired(id: Int): android.view.View =
            ViewUtils.findChildViewById(view, id) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        val header = CompanyHeaderBinding.bind(findRequired(R.id.header))


        val recycler = findRequired(R.id.idRvNewsData) as androidx.recyclerview.widget.RecyclerView
        val ebidta = findRequired(R.id.idTvEbidta) as android.widget.TextView
        val ebidtaValue = findRequired(R.id.idTvEbidtaValue) as android.widget.TextView
        val hoh = findRequired(R.id.idTvHoH) as android.widget.TextView
        val netProfit = findRequired(R.id.idTvNetProfit) as android.widget.TextView
        val netProfitValue = findRequired(R.id.idTvNetProfitValue) as android.widget.TextView
        val saleValue = findRequired(R.id.idTvSaleValue) as android.widget.TextView
        val sales = findRequired(R.id.idTvSales) as android.widget.TextView

        val title = findRequired(R.id.idTvTitle) as android.widget.TextView
        val yoy = findRequired(R.id.idTvYoy) as android.widget.TextView

        // The same LinearLayout is passed as both arguments to the error-view binding.
        val serverError = run { val errorLayout = findRequired(R.id.serverErrorView) as android.widget.LinearLayout; LayoutServerErrorBinding(errorLayout, errorLayout) }

        // Assumes the inflated layout's root is a LinearLayout; any other root throws
        // ClassCastException.
        val rootView = (view as android.widget.LinearLayout)

        binding = FragmentRatioBinding(rootView, header, recycler, hoh, title, yoy, serverError)

        return rootView

    }



    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {

        // When offline, only the growth request is skipped; list setup and loadNews below still
        // run, and loadNews shows its own offline toast.
        if (!ViewUtils.isNetworkAvailable(requireActivity())) {
            Toast.makeText(requireActivity(), getString(R.string.check_connection), Toast.LENGTH_LONG).show()
            AppUtils.dismissDialog()
        } else {

            val liveData = androidx.lifecycle.MutableLiveData<app.result.ApiResult<List<app.corporate.GrowthMetrics>>>()
            viewModel.launch(viewModel.launchContext()) { GrowthComparisonRequest(liveData, requireActivity(), "en") }

            // Observed with the activity as lifecycle owner, so this observer stays active after
            // the fragment's view is destroyed, for as long as the activity lives.
            liveData.observe(
                requireActivity(),
                CallbackObserver(RatioResultHandler2(this))
            )
        }


        setupRecyclerView()
        loadNews(false)


        val resultsTitle = getString(R.string.results)
        binding.header.companyName.text = resultsTitle
        // The yoy and hoh tabs get click listeners built with 3 and 4 and this fragment.
        binding.yoy.setOnClickListener(SectionClickListener(3, this))
        binding.hoh.setOnClickListener(
            ActionClickListener2(
                4,
                this
            )
        )

    }


    /**
     * Each call creates its own LiveData and observer and runs ReleasedLoader for currentPage.
     * isReload false means the first page: it shows a progress dialog, rebuilds the adapter and
     * hides the list on empty or failed results. isReload true means a scroll-triggered page: it
     * works on the placeholder row and the paging flags instead.
     */
    fun loadNews(
        isReload: Boolean
    ) {
        if (!ViewUtils.isNetworkAvailable(requireActivity())) {
            ViewUtils.showToast(requireActivity(), getString(R.string.check_connection))
        } else {
            val liveData = androidx.lifecycle.MutableLiveData<app.result.ApiResult<List<FinancialStatement>>>()
            viewModel.launch(viewModel.launchContext()) { ReleasedLoader(liveData, requireActivity(), currentPage.toString(), pageSize.toString(), "en")() }

            // StatusMapper.code maps the result status to 0 (success), 1 (loading) or 2 and 3
            // (failure).
            val cb: (ApiResult) -> Unit = ({ result ->
                when (StatusMapper.code(result.status)) {
                    0 -> {  // Handle API success state
                        ViewUtils.hide(binding.serverError.root)

                        AppUtils.dismissDialog()

                        // Unchecked cast; a null list is handled like an empty one.
                        val onGoingList = result.data as List<FinancialStatement>?
                        AppUtils.logMessage("onGoingList : ${Gson().toJson(onGoingList)}")
                        if (onGoingList != null && onGoingList.size > 0) {
                            binding.recycler.visibility = View.VISIBLE
                            if (isReload) {
                                // Drop the trailing loading item
                                val reloadAdapter = adapter
                                if (reloadAdapter != null) {
                                    // Removes the last entry whenever it is non-null; the
                                    // placeholder added by the previous page is a non-null
                                    // FinancialStatement(), so it is the row removed.
                                    val items = reloadAdapter.items
                                    val lastIndex = items.size - 1
                                    if (items[lastIndex] != null) {
                                        items.removeAt(lastIndex)
                                        reloadAdapter.notifyItemRemoved(lastIndex)
                                    }
                                }
                                // isLoading is cleared on a non-empty success or a failure. An
                                // empty reload leaves it true, so the scroll listener requests no
                                // more pages.
                                isLoading = false
                                if (onGoingList.size > 0) {
                                    adapter?.addAdItems(onGoingList!!)
                                    // A short page ends paging; for example, 7 results set
                                    // isLastPage to true.
                                    if (onGoingList.size < 10) {
                                        isLastPage = true;
                                    } else {
                                        // Counts only FinancialStatement entries after the
                                        // placeholder is removed. For example, two pages of 10
                                        // give 20 / 10 = 2; with currentPage 2 the check is false,
                                        // so another placeholder is appended.
                                        val totalPages =
                                            (adapter?.items?.count { it is FinancialStatement } ?: 0) / 10;
                                        if (currentPage < totalPages) {
                                            isLastPage = true;
                                        } else {
                                            // Append a loading item
                                            val loadingAdapter = adapter
                                            if (loadingAdapter != null) {
                                                val items = loadingAdapter.items
                                                // A default FinancialStatement serves as the loading
                                                // row that the next reload removes.
                                                items.add(FinancialStatement())
                                                loadingAdapter.notifyItemInserted(items.size - 1)
                                            }
                                        }
                                    }
                                }
                            } else {  // no reload
                                if (onGoingList.size > 0) {
                                    AppUtils.logMessage("no reload");
                                    // Creates a fresh empty adapter before the first page is
                                    // added, so earlier contents are discarded.
                                    setupRecyclerView();
                                    adapter?.addAdItems(onGoingList!!)
                                    if (onGoingList.size < 10) {
                                        isLastPage = true;
                                    } else {
                                        // Uses the adapter's full itemCount and compares it with
                                        // pageSize. For example, with an itemCount of 10,
                                        // totalPages is 1; pageSize 10 is not below 1, so a
                                        // placeholder is appended.
                                        val totalPages =
                                            (adapter?.itemCount ?: 0) / 10;
                                        if (pageSize < totalPages) {
                                            isLastPage = true;
                                        } else {
                                            // Append a loading item
                                            val loadingAdapter = adapter
                                            if (loadingAdapter != null) {
                                                val items = loadingAdapter.items
                                                items.add(FinancialStatement())
                                                loadingAdapter.notifyItemInserted(items.size - 1)
                                            }
                                        }
                                    }
                                }

                            }

                        } else {
                            // An empty reload page only removes the placeholder; isLastPage is
                            // left as it was.
                            if (isReload) {
                                // Drop the trailing loading item
                                val reloadAdapter = adapter
                                if (reloadAdapter != null) {
                                    val items = reloadAdapter.items
                                    val lastIndex = items.size - 1
                                    if (items[lastIndex] != null) {
                                        items.removeAt(lastIndex)
                                        reloadAdapter.notifyItemRemoved(lastIndex)
                                    }
                                }
                            } else {
                                // An empty first page hides the list and shows no error view.
                                ViewUtils.hide(binding.recycler)
                                AppUtils.logMessage("No Data found");
                            }
                        }

                    }
                    1 -> {
                        // Handle loading state

                        if (!isReload) {
                            val message: String = getString(R.string.please_wait)
                            AppUtils.showProgressDialog(
                                requireActivity(),
                                message
                            )
                        }
                    }
                    2, 3 -> {
                        AppUtils.dismissDialog()
                        val errorMsg = result.message
                        // Handle API failed & error state
                        if (!isReload) {
                            ViewUtils.hide(binding.recycler)
                            // Only a message containing the timeOutException string shows the
                            // server error view; other first-page failures leave the list hidden
                            // with nothing shown in its place.
                            if (StringUtils.contains(
                                    errorMsg,
                                    getString(R.string.timeOutException),
                                    false
                                )
                            ) {
                                binding.serverError.root.visibility = View.VISIBLE
                            }
                        }

                        AppUtils.logMessage("OnGoing ERROR: " + errorMsg)
                        if (isReload) {
                            // Keep the placeholder and allow the same page to be requested again
                            isLoading = false
                            // For example, if page 3 fails, currentPage goes back to 2, and the
                            // next onLoadMore requests page 3 again.
                            currentPage -= 1
                        }
                    }
                }

            })

            // Bound to viewLifecycleOwner, so updates stop once the fragment's view is destroyed.
            liveData.observe(
                viewLifecycleOwner,
                CallbackObserver(cb)
            )

        }

    }





    /**
     * Selected tabs get a colorText background with colorWhite text; unselected tabs get the
     * reverse.
     */
    fun styleTab(tv: android.widget.TextView, isSelected: Boolean) {
        val bg = if (isSelected) requireActivity().getColor(
            R.color.colorText
        ) else requireActivity().getColor(
            R.color.colorWhite
        )
        val fg =
            if (isSelected) ContextCompat.getColor(
                requireActivity(),
                R.color.colorWhite
            ) else ContextCompat.getColor(requireActivity(), R.color.colorText)

        tv.backgroundTintList = android.content.res.ColorStateList.valueOf(bg)
        tv.setTextColor(fg)
    }

    /**
     * Replaces the adapter with a new one over an empty list, applies dataType, and attaches a new
     * PaginationScrollListener bound to this layout manager.
     */
    fun setupRecyclerView() {
        val layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(requireActivity())
        adapter = StockListAdapter(requireActivity(), ArrayList<Any>(), this)
        binding.recycler.setLayoutManager(layoutManager)
        binding.recycler.setAdapter(adapter)
        adapter?.adType = dataType

        val paginationListener = PaginationScrollListener(layoutManager, this)
        binding.recycler.addOnScrollListener(paginationListener)
    }


    /**
     * Null until setupRecyclerView runs, which is why every use goes through a safe call.
     */
    var adapter: StockListAdapter? = null

    /**
     * Lets the endless-scroll base class read the fragment's paging flags and trigger the next
     * page.
     */
    class PaginationScrollListener(private val linearLayoutManager: androidx.recyclerview.widget.LinearLayoutManager, private val fragment: ReleasedFragment) : EndlessScrollListener(linearLayoutManager) {
        override fun isLastPage(): Boolean {
            return fragment.isLastPage
        }

        override fun isLoading(): Boolean {
            return fragment.isLoading
        }

        override fun onLoadMore() {
            val tag: String = fragment.tag
            AppUtils.logMessage("loadMoreItems")
            // isLoading is set before the request so that further scroll events are ignored until
            // the callback clears it.
            fragment.isLoading = true
            fragment.currentPage += 1
            fragment.loadNews(true) // The reload is called here
        }
    }


    /**
     * Equality and hash code follow the wrapped lambda, so two wrappers of the same lambda compare
     * equal.
     */
    class CallbackObserver(private val callback: (ApiResult) -> Unit) : androidx.lifecycle.Observer<ApiResult> {
        override fun onChanged(value: ApiResult) {
            callback(value)
        }
        override fun equals(other: Any?): Boolean {
            return other is CallbackObserver && this.callback == other.callback
        }
        override fun hashCode(): Int = callback.hashCode()
    }

    /**
     * Every call increments the persisted counter, even for a null item. Navigation happens only
     * for a non-null item: its fields are copied into a SecurityInfo2, which is passed to
     * DetailsTabActivity under "stocksDetailsData".
     */
    override fun onResult(it: FinancialStatement?) {
        interstitialAd = it
        adStatus = 1

        fun prefs(): Prefs = Prefs.get(requireActivity())
        // Read, increment, then write back under the same key, so the count carries across calls.
        adCount = prefs().getInt("interstitialAdCount")
        AppUtils.logMessage("AddCount $adCount")
        adCount++
        AppUtils.logMessage("AddCount ++ $adCount")
        prefs().setInt(adCount, "interstitialAdCount")

        if (adStatus == 1 && interstitialAd != null) {
            val selectedAdvice = interstitialAd!!
            val obj = SecurityInfo2().apply {
                name = selectedAdvice.securityName
                // sectorName also receives securityName.
                sectorName = selectedAdvice.securityName
                slug = selectedAdvice.securitySlug
                securityID = selectedAdvice.securityID
                marketCap = selectedAdvice.marketCap

            }

            ViewUtils.startActivity(
                activity = requireActivity(),
                intent = Intent(
                    requireActivity(),
                    DetailsTabActivity::class.java
                ).putExtra("stocksDetailsData", obj)
            )
        }
    }

}
