/*
 * Shows a paged list of corporate-action news for a security passed in the fragment's arguments.
 * onCreateView binds the layout by hand, and onViewCreated reads the security, sets up the list
 * and requests page 1. Each request is observed through a NewsObserver wrapping a
 * NewsResponseCallback. That callback fills the adapter and updates the shared page, isLoading and
 * isLastPage fields, which the scroll listener reads to decide when to ask for the next page.
 * Tapping a news item raises a stored counter that can post a details-tab event.
 */
package app.screen

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.NewsAdapter
import app.api.jobs.MarketDataViewModel
import app.corporate.CorporateAction
import app.corporate.SecurityInfo2
import app.screener.ui.HeaderListBinding as NewsBinding
import app.screener.ui.ContainerBinding
import app.util.AppUtils
import app.util.Prefs
import com.google.android.gms.internal.ads.LayoutServerErrorBinding
import com.dalrotra.fundamentalscreener.R
import app.util.ViewUtils

class CorpActionNewsFragment : Fragment(), NewsAdapter.OnNewsListener {
    lateinit var linearLayoutManager: LinearLayoutManager
    var stockDetails: SecurityInfo2?=null
    var adapter: NewsAdapter? = null
    /**
     * isLastPage and isLoading are read through the scroll listener's overrides. They are written
     * here and by NewsResponseCallback, which lowers isLoading when a later-page load succeeds or
     * fails.
     */
    var isLastPage = false
    var isLoading = false
    var adCount=0
    lateinit var binding: NewsBinding
    private val tag = CorpActionNewsFragment::class.java.simpleName


    /**
     * page starts at 1 and goes up once per later-page request. It is stepped back when the device
     * is offline or the request fails, so the next attempt asks for the same page again.
     */
    var page = 1
    val pageSize = 10

    /**
     * Created lazily on first access and scoped to this fragment, so every request in loadNews
     * goes through the same view model.
     */
    val viewModel by lazy {
        ViewModelProvider(this)[MarketDataViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_corp_action_news, container, false)

        // Initialize NewsBinding, failing when a required child view is missing
        var missingId = R.id.idNoDataExist
        // missingId always holds the id currently being looked up, so the exception names the
        // first view not found. For example, if the recycler view is absent, the error reports
        // idRvNewsData.
        val noDataView = ViewUtils.findChildViewById<View>(view, R.id.idNoDataExist)
        if (noDataView != null) {
            val noDataBinding = ContainerBinding.bind(noDataView)
            missingId = R.id.idRvNewsData
            val recyclerView = ViewUtils.findChildViewById(view, R.id.idRvNewsData) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.serverErrorView
                val serverErrorView = ViewUtils.findChildViewById<View>(view, R.id.serverErrorView)
                if (serverErrorView != null) {
                    val serverErrorBinding = LayoutServerErrorBinding.bind(serverErrorView)
                    // The layout's root must be a LinearLayout or this cast throws. binding is
                    // assigned only on this path.
                    val root = view as LinearLayout
                    binding = NewsBinding(root, noDataBinding, recyclerView, serverErrorBinding)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Each call replaces the adapter with a new empty one. NewsResponseCallback calls this again
     * on a first-page success, so first-page data always lands in a fresh adapter.
     */
    fun setupRecyclerView() {
        linearLayoutManager = LinearLayoutManager(requireActivity())
        adapter = NewsAdapter(requireActivity(), arrayListOf(), this)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : ItemActions(linearLayoutManager){
            override fun loadMoreItems() {
                AppUtils.logMessage("LoadMore Invoke")
                // isLoading is raised before page advances. loadNews is then called with true, so
                // the callback appends to the list instead of rebuilding it, and both the offline
                // path and the callback lower isLoading again.
                this@CorpActionNewsFragment.isLoading = true
                page++
                loadNews(true)
            }
            // totalPageCount is given pageSize, which is 10.
            override val totalPageCount: Int
                get() = pageSize
            override val isLastPage: Boolean
                get() = this@CorpActionNewsFragment.isLastPage
            override val isLoading: Boolean
                get() = this@CorpActionNewsFragment.isLoading
        })

    }
    /**
     * With isRefresh true, the offline path undoes the page++ made in loadMoreItems. For example,
     * page 3 goes back to 2. A null or empty security id returns without making any request.
     */
    fun loadNews(isRefresh: Boolean) {
        if (!ViewUtils.isNetworkConnected(requireActivity())){
            ViewUtils.showToast(requireActivity(), getString(R.string.check_connection))
            isLoading = false
            if (isRefresh) page--
            return
        }
        val securityId = stockDetails?.getSecurityID()
        if (securityId.isNullOrEmpty()) return
        // Each call registers a new observer on the returned LiveData, bound to the view
        // lifecycle. page and pageSize are sent as strings with the language fixed to "en", and
        // isRefresh travels with the callback.
        stockDetails?.getSecurityID()?.let {
            /**
             * Calling the newsApi to fetch the news
             * **/
            viewModel.getStockNewsApi(requireActivity(),it,page.toString(), pageSize.toString(),"en")
                .observe(viewLifecycleOwner, NewsObserver(NewsResponseCallback(this, isRefresh)))
        }
    }

    override fun onViewCreated(view: View , savedInstanceState: Bundle?) {
        // arguments!! throws if the fragment was created without arguments. On API 33 and up the
        // typed getSerializable is used, while older versions cast the untyped result. A missing
        // entry leaves stockDetails null, so loadNews requests nothing.
        val bundle = arguments!!
        val key = bundle.getString("key")
        stockDetails = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getSerializable("stocksDetailsData", SecurityInfo2::class.java)
        } else {
            bundle.getSerializable("stocksDetailsData") as SecurityInfo2?
        }
        setupRecyclerView()
        loadNews(false)
    }

    /**
     * The counter is read from preferences, increased by one and saved back on every click. It is
     * not reset here, so once it reaches AppUtils.getDaysLimit(), each later click posts the
     * event.
     */
    override fun onNewsClick(item: CorporateAction){
        adCount= Prefs.getPrefrence(requireActivity()).getInt("interstitialAdCount")
        AppUtils.logMessage("AddCount $adCount")
        adCount=adCount+1
        AppUtils.logMessage("AddCount ++ $adCount")
        Prefs.getPrefrence(requireActivity()).setInt(adCount,"interstitialAdCount")
        if(adCount>= AppUtils.getDaysLimit()){
            AppUtils.postDetailsTabEvent()
        }
    }
}
