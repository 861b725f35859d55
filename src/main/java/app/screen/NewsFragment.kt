/*
 * Shows a paged list of news items in a RecyclerView and opens a security's details screen when an
 * item is tapped. Once the view exists, it builds the adapter and scroll listener and then loads
 * the first page. loadNews starts a NewsViewModel request, and NewsListCallback handles its
 * LiveData result. The paging fields currentPage, endReached and refreshing are public so that the
 * callback, and the scroll listener that receives this fragment, can read and change them. A tap
 * is counted in shared preferences before the fragment decides whether to launch the details
 * screen.
 */
package app.screen

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.NewsAdapter2
import app.result.AnyApiResult as ApiResult
import app.api.jobs.NewsRequest
import app.api.jobs.NewsViewModel
import app.corporate.NewsItem
import app.corporate.SecurityInfo2
import app.screener.ui.RecyclerStateBinding
import app.util.AppUtils
import app.util.Prefs
import app.util.ViewUtils
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.view.activity.DetailsTabActivity

class NewsFragment : Fragment(), NewsAdapter2.OnNewsListener{

    lateinit var binding: RecyclerStateBinding
    /**
     * Starts at -1 and is set to 1 on each news tap.
     */
    var adShowState:Int = -1
    var interstitialAdCount = 0
    private val viewModel by lazy { ViewModelProvider(this).get(NewsViewModel::class.java) }

    val logTag = NewsFragment::class.java.simpleName
    var adapter: NewsAdapter2? = null
    /**
     * Page number sent as a string with each request; it starts at 1.
     */
    @JvmField var currentPage = 1
    /**
     * Number of items requested per page; NewsListCallback compares each returned page's size
     * against it.
     */
    val pageSize = 10
    @JvmField var endReached = false
    @JvmField var refreshing = false
    var adData: NewsItem? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_news_data, container, false)
        binding = RecyclerStateBinding.bind(rootView)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws a NullPointerException if the fragment was created without an arguments bundle.
        val bundle = this.arguments!!
        bundle.getString("key")
        val layoutManager = LinearLayoutManager(requireActivity(),
            LinearLayoutManager.VERTICAL, false)
        adapter = NewsAdapter2(requireActivity(), mutableListOf(), this)
        binding.idRvNewsData.layoutManager = layoutManager
        binding.idRvNewsData.adapter = adapter

        val scrollListener = ScreenerEndlessScrollListener(layoutManager, this)
        binding.idRvNewsData.addOnScrollListener(scrollListener)

        // The first load is not a refresh, so the callback shows a progress dialog while it waits.
        loadNews(false)
    }

    fun loadNews(isOnRefresh: Boolean) {
        // Without a connection no request is made, and only a toast is shown.
        if(ViewUtils.isConnected(requireActivity())) {
            val result = MutableLiveData<app.result.ApiResult<List<NewsItem>>>()
            // Page number and page size are sent as strings, with "en" as the last argument.
            viewModel.call(NewsRequest(result, requireActivity(), currentPage.toString(), pageSize.toString(), "en"))
            // A new LiveData and observer are created per call and tied to the view lifecycle,
            // so each call adds an observer that is removed when the fragment's view is destroyed.
            result.observe(viewLifecycleOwner, CallbackObserver(NewsListCallback(this, isOnRefresh)))
        }
        else
        {
            ViewUtils.showToast(requireActivity(), getString(R.string.check_connection))
        }

    }

    override fun onNewsClick(newsItem: NewsItem?) {
        adData = newsItem
        adShowState = 1
        // The tap counter persists in Prefs: it is read, incremented and written back, so a stored
        // 4 becomes 5.
        interstitialAdCount = Prefs.from(requireActivity()).getInt("interstitialAdCount")
        AppUtils.logMessage("AddCount "+ interstitialAdCount)
        interstitialAdCount++
        AppUtils.logMessage("AddCount ++ "+ interstitialAdCount)
        Prefs.from(requireActivity()).putInt(interstitialAdCount,
            "interstitialAdCount")

        if (adShowState == 1) {
            val source = activity?.let {
                Prefs.from(it).getString("source")
            }
            // Details open only when the stored source is null, empty or does not contain
            // "loopsystem"; a detached fragment gives a null source, which also passes.
            if (source.isNullOrEmpty() || !source.contains("loopsystem")) {
                adData?.let { newItem ->
                    val securityInfo2 = SecurityInfo2()
                    var secTitle = ""
                    // Defaults to the news id and is replaced by the first linked security's id
                    // when that list is non-empty.
                    var secId = newItem.id
                    newItem.newsItemSecurities?.let {
                        if(it.isNotEmpty()) {
                            secTitle = it[0].securityName.toString()
                            secId = it[0].securityId.toString()
                        }
                    }
                    securityInfo2.sectorName = secTitle
                    securityInfo2.name = secTitle
                    securityInfo2.securityID = secId

                    // With no linked securities secTitle stays empty, so no activity is started.
                    if (secTitle.isNotEmpty()) {
                        val corprIntent = Intent(requireActivity(), DetailsTabActivity::class.java)
                            .putExtra("stocksDetailsData", securityInfo2)
                        requireActivity().startActivity(corprIntent)
                    }
                }
            }
        }

    }

}
