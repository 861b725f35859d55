/*
 * Shows paged news for one security in a RecyclerView and opens a tapped article either in an
 * in-app web screen or in an external viewer. onViewCreated reads the security from the fragment
 * arguments, builds the list and requests page 1. Scrolling near the end makes the scroll listener
 * advance page, set loading and call loadNews(true), which appends the next page. The fields page,
 * loading and noMoreData are shared between loadNews and that listener. A trailing empty
 * NewsArticle2 serves as the loading row, and each paged result removes it before appending.
 */
package app.screen

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.view.activity.StockNewsWebDetailsActivity

import app.adapters.NewsAdapter4
import databinding.StockNewsDataBinding
import app.util.ViewUtils
import app.util.hide
import app.ui.ShareClickListener
import app.ui.SortClickListener
import app.corporate.NewsArticle2
import app.corporate.SecurityInfo2
import app.result.ApiResult.Status
import app.util.AppUtils
import app.util.Prefs
import app.api.jobs.MarketDataViewModel

import kotlinx.coroutines.launch

import java.time.LocalDate
import java.util.ArrayList

class StockNewsFragment : Fragment(), NewsAdapter4.OnNewsListener {
    /**
     * Copy of the tap counter stored in preferences under "interstitialAdCount"; each tap reloads
     * it from preferences, so the stored value is what counts.
     */
    var adCount = 0
    private val tag = StockNewsFragment::class.java.simpleName
    lateinit var binding: StockNewsDataBinding
    private var newsAdapter: NewsAdapter4? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    private var businessNews: NewsArticle2? = null
    private var stockDetails: SecurityInfo2? = null
    /**
     * Page number sent to the API; starts at 1 and is advanced only by loadMoreItems in the shown
     * code.
     */
    @JvmField var page = 1
    var pageSize = 10
    var sortBy = "0"
    /**
     * True while a paged request is in flight; the scroll listener reads it through isLoading.
     */
    @JvmField var loading = false
    /**
     * Set when a page comes back with fewer than 10 articles or when more items are asked for
     * while the adapter is empty; the scroll listener reads it through isLastPage.
     */
    @JvmField var noMoreData = false
    /**
     * Stays -1 until the first tap; onNewsClick sets it to 1 before testing it.
     */
    var adState = -1

    /**
     * Lazy, so the ViewModel is fetched on first use, scoped to this fragment rather than to the
     * activity.
     */
    private val viewModel: MarketDataViewModel by lazy { ViewModelProvider(this).get(MarketDataViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_stock_news_data, container, false)
        binding = StockNewsDataBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // arguments!! throws if the fragment was created without arguments; the security comes
        // under "stocksDetailsData".
        arguments!!.let {
            val key = it.getString("key")
            // API 33 (TIRAMISU) and later use the typed getSerializable overload; older versions
            // use the untyped one with a nullable cast, which gives null when the key is missing.
            stockDetails = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("stocksDetailsData", SecurityInfo2::class.java) else it.getSerializable("stocksDetailsData") as SecurityInfo2?
        }

        // Builds the list before the first request so the adapter and scroll listener are in
        // place; a successful first load builds it again.
        setupRecyclerView()

        // false marks a first load, which shows the progress dialog and may swap the list for the
        // no-data or server-error view.
        loadNews(false)

        binding.idTvRelevance.setOnClickListener(SortClickListener(2, this))
        binding.idTvDate.setOnClickListener(ShareClickListener(2, this))
    }

    override fun onNewsClick(newsArticle: NewsArticle2) {
        businessNews = newsArticle
        adState = 1
        // The counter is read, incremented and written back at once, so it persists across
        // launches; with AppUtils.daysLimit at N, the N-th tap and every later one post the
        // details-tab event, since nothing here resets it.
        adCount = Prefs.accessor.getPrefs(requireActivity()).getInt("interstitialAdCount")
        AppUtils.logMessage("AddCount " + adCount)
        adCount +=1
        AppUtils.logMessage("AddCount ++ " + adCount)
        Prefs.accessor.getPrefs(requireActivity()).putInt(adCount, "interstitialAdCount")

        if (adCount >= AppUtils.daysLimit) {
            AppUtils.postDetailsTabEvent()
        }

        // adState was just set to 1, so only a null businessNews skips opening.
        if (adState == 1 && businessNews != null) {
            // On API levels above O (26) the reference date decides where the article opens: if it
            // is today or later it opens in an outside app, otherwise in the in-app web screen; on
            // older levels the in-app screen is used.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                val currendate = LocalDate.now()
                val isbefore = DateUtils.getReferenceDate().isBefore(currendate)
                if (!isbefore) {
                    Log.e(tag, "isbefore false opening outside app")
                    // An article with a null or empty link opens nothing on this path.
                    if (businessNews!!.link!=null &&  businessNews!!.link!!.isNotEmpty()) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(businessNews!!.link)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    }
                } else {
                    Log.e(tag, "isbefore true, inside app")
                    ViewUtils.startActivity(requireActivity(), Intent(requireActivity(), StockNewsWebDetailsActivity::class.java).putExtra("businessNewsData", businessNews))
                }
            } else {
                ViewUtils.startActivity(requireActivity(), Intent(requireActivity(), StockNewsWebDetailsActivity::class.java).putExtra("businessNewsData", businessNews))
            }
        }
    }

    /**
     * Entry point for reloading this tab; the flag is passed straight to loadNews.
     */
    fun reloadTab(isFromReload: Boolean) = loadNews(isFromReload)

    /**
     * Requests the current page for the security and renders the result. isFromReload true means a
     * paged request that appends to the list; false means a first load that rebuilds the list and
     * may replace it with a status view. Without network it shows a toast and clears loading so a
     * later scroll can retry. Without a non-empty securityID it does nothing.
     */
    fun loadNews(isFromReload: Boolean) {
        if (!ViewUtils.isNetworkAvailable(requireActivity())) {
            ViewUtils.showToast(requireActivity(), getString(R.string.check_connection))
            loading = false
            return
        }
        if (stockDetails != null && stockDetails!!.securityID != null && stockDetails!!.securityID!!.isNotEmpty()) {
            val ticker = stockDetails!!.securityID
            if (ticker != null) {
                // The observer is tied to the view lifecycle, and a new LiveData is observed on
                // every call, so it is removed when this view is destroyed.
                viewModel.getStockNewsApi(requireActivity(), ticker, page.toString(), pageSize.toString(), sortBy, "en").observe(viewLifecycleOwner) { httpResult ->
                    when (httpResult.status) {
                        // Only first loads show the dialog; paged loads show the trailing
                        // placeholder row instead.
                        Status.LOADING -> {
                            if (!isFromReload) {
                                AppUtils.showProgressDialog(requireActivity(), getString(R.string.please_wait))
                            }
                        }
                        // Handled the same way as the final branch: dismiss the dialog, clear
                        // loading, and on a first load show the no-data view, or the server-error
                        // view for a timeout message.
                        Status.ON_GOING -> {
                            lifecycleScope.launch { AppUtils.dismissDialog() }
                            loading = false
                            val stringResponse = httpResult.message
                            if (!isFromReload) {
                                binding.idRvNewsData.hide()
                                binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                                // Case-sensitive match on the timeout text; only then does the
                                // server-error view replace the no-data view.
                                if (stringResponse.contains(getString(R.string.timeOutException), false)) {
                                    binding.serverErrorView.idllServerError.visibility = View.VISIBLE
                                    binding.idNoDataExist.idllNoDataExist.hide()
                                }
                            }
                            AppUtils.logMessage("OnGoing ERROR: $stringResponse")
                        }
                        Status.SUCCESS -> {
                            binding.serverErrorView.idllServerError.hide()
                            val businessNewsList = httpResult.data
                            AppUtils.logMessage("getStockNewsApi : " + Gson().toJson(businessNewsList))
                            if (businessNewsList != null && businessNewsList.size > 0) {
                                binding.idRvNewsData.visibility = View.VISIBLE
                                binding.idNoDataExist.idllNoDataExist.hide()

                                if (isFromReload) {
                                    // drop the trailing loading placeholder before appending the next page
                                    newsAdapter?.items?.let {
                                        // Last row, where the previous paged request left its
                                        // placeholder.
                                        val position = it.size - 1
                                        if (it[position] != null) {
                                            it.removeAt(position)
                                            newsAdapter?.notifyItemRemoved(position)
                                        }
                                    }
                                    loading = false
                                    var totalPage: Int
                                    if (businessNewsList.isNotEmpty()) {
                                        newsAdapter?.addNews(businessNewsList)
                                        // A page shorter than 10 articles is taken as the last
                                        // one; the threshold is a fixed 10 rather than pageSize.
                                        if (businessNewsList.size < 10) {
                                            noMoreData = true
                                        } else {
                                            // Example: 30 articles loaded gives 30 / 10 = 3, the
                                            // page just loaded, so paging goes on; ad slots are
                                            // not counted.
                                            totalPage = (newsAdapter?.items?.count { it is NewsArticle2 } ?: 0) / 10
                                            // When page is below totalPage, paging stops;
                                            // otherwise a fresh placeholder row is appended for
                                            // the next scroll to replace.
                                            if (page < totalPage) {
                                                noMoreData = true
                                            } else {
                                                if (newsAdapter != null) {
                                                    newsAdapter!!.items.add(NewsArticle2())
                                                    newsAdapter!!.notifyItemInserted(newsAdapter!!.items.size - 1)
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    if (businessNewsList.size > 0) {
                                        AppUtils.logMessage("no reload")
                                        // A first load replaces the adapter with a new empty one,
                                        // and attaches another scroll listener, before the
                                        // articles are added.
                                        setupRecyclerView()
                                        newsAdapter?.addNews(businessNewsList)
                                        var totalPage: Int
                                        if (businessNewsList.size < 10) {
                                            noMoreData = true
                                        } else {
                                            // itemCount counts every row in the adapter, not only
                                            // articles; for example 10 rows give 10 / 10 = 1, and
                                            // with pageSize 10 the test 10 < 1 is false, so a
                                            // placeholder row is added.
                                            totalPage = (newsAdapter?.itemCount ?: 0) / 10
                                            if (pageSize < totalPage) {
                                                noMoreData = true
                                            } else {
                                                if (newsAdapter != null) {
                                                    newsAdapter!!.items.add(NewsArticle2())
                                                    newsAdapter!!.notifyItemInserted(newsAdapter!!.items.size - 1)
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // An empty result on a first load shows the no-data view; on a
                                // paged load it clears loading and removes the placeholder,
                                // leaving noMoreData as it was.
                                if (!isFromReload) {
                                    binding.idRvNewsData.hide()
                                    binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                                    AppUtils.logMessage("No Data found")
                                } else {
                                    loading = false
                                    newsAdapter?.items?.let {
                                        val position = it.size - 1
                                        if (it[position] != null) {
                                            it.removeAt(position)
                                            newsAdapter?.notifyItemRemoved(position)
                                        }
                                    }
                                }
                            }
                            // The dialog is dismissed after every success outcome, with or without
                            // data.
                            lifecycleScope.launch { AppUtils.dismissDialog() }
                        }
                        else -> {
                            // Any other status is treated as a failure, with the same handling as
                            // ON_GOING.
                            lifecycleScope.launch { AppUtils.dismissDialog() }
                            loading = false
                            val stringResponse = httpResult.message
                            if (!isFromReload) {
                                binding.idRvNewsData.hide()
                                binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                                if (stringResponse.contains(getString(R.string.timeOutException), false)) {
                                    binding.serverErrorView.idllServerError.visibility = View.VISIBLE
                                    binding.idNoDataExist.idllNoDataExist.hide()
                                }
                            }
                            AppUtils.logMessage("OnGoing ERROR: $stringResponse")
                        }
                    }
                }
            }
        }
    }

    /**
     * Selected tabs get a colorText background tint with white text; unselected tabs get the
     * reverse.
     */
    fun updateTabColors(textView: TextView, isSelected: Boolean) {
        if (isSelected) {
            textView.backgroundTintList = ColorStateList.valueOf(requireActivity().getColor(R.color.colorText))
            textView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorWhite))
        } else {
            textView.backgroundTintList = ColorStateList.valueOf(requireActivity().getColor(R.color.colorWhite))
            textView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorText))
        }
    }

    /**
     * Builds a fresh layout manager and an empty adapter, so earlier rows are dropped; the scroll
     * listener is added rather than set, so each call attaches one more.
     */
    private fun setupRecyclerView() {
        linearLayoutManager = LinearLayoutManager(requireActivity())
        newsAdapter = NewsAdapter4(requireActivity(), ArrayList(), this)
        binding.idRvNewsData.layoutManager = linearLayoutManager
        binding.idRvNewsData.adapter = newsAdapter
        binding.idRvNewsData.addOnScrollListener(object : InfiniteScrollListener(this, linearLayoutManager) {
            // When rows are present this advances page and requests it as a paged load; an empty
            // adapter ends paging instead.
            override fun loadMoreItems() {
                if (newsAdapter!!.items.size > 0) {
                    AppUtils.logMessage("loadMoreItems: = " + newsAdapter!!.items.size)
                    page++
                    loading = true
                    loadNews(true)
                } else {
                    // loading is also set true here, and cleared when a paged request ends or
                    // cannot start.
                    loading = true
                    noMoreData = true
                }
            }

            // These getters read the fragment's flags on each check, so changes made in loadNews
            // are seen by the listener at once.
            override val isLastPage: Boolean get() = noMoreData
            override val isLoading: Boolean get() = loading
        })
    }
    companion object {
        internal const val ZERO = 0
    }
}
