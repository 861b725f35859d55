/*
 * Lists holdings for one security, page by page, in a RecyclerView. onViewCreated reads a
 * SecurityInfo2 from the arguments, builds the list with setupRecyclerView and, when online,
 * observes holding details with a RatioResultHandler. refreshData requests further pages for the
 * security id and symbol using page and pageSize, and hands each response to a RefreshCallback
 * built with isForLoadMore. The FeedLoadMoreListener on the list receives this fragment and its
 * layout manager. page and hasLoadedHoldings, with their aliases currentPage and isLoadingDaily,
 * are exposed so those callbacks can reach them.
 */
package app.screen

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.MixedListAdapter
import app.api.jobs.MarketDataViewModel
import app.corporate.SecurityInfo2
import app.screener.ui.FragmentMfHoldingBinding
import app.util.AppUtils
import com.dalrotra.fundamentalscreener.R
import app.util.ViewUtils
import app.screen.RatioResultHandler as HoldingsCallback
import app.screen.FeedLoadMoreListener as ScrollListener

class MfHoldingFragment : Fragment(), MixedListAdapter.OnMfHoldingListener {
    lateinit var binding: FragmentMfHoldingBinding
    /**
     * refreshData skips its request while this is null.
     */
    @JvmField var symbol: String? = null
    var stocksDetailsData: SecurityInfo2? = null
    lateinit var linearLayoutManager: LinearLayoutManager
    var adapter: MixedListAdapter? = null
    @JvmField var hasLoadedRatios = false
    @JvmField var hasLoadedHoldings = false
    private val TAG: String = MfHoldingFragment::class.java.simpleName
    @JvmField var page = 1
    /** The page and the loading flag, as the holdings page callback (RefreshCallback) names them. */
    var currentPage by ::page
    /**
     * Delegates to hasLoadedHoldings through a property reference, so both names share one stored
     * value.
     */
    var isLoadingDaily by ::hasLoadedHoldings
    /**
     * Sent as a string on every refreshData request, e.g. "10".
     */
    private val pageSize = 10
    private val viewModel by lazy { ViewModelProvider(this)[MarketDataViewModel::class.java] }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_mf_holding, container, false)
        binding = FragmentMfHoldingBinding.bind(view)
        return binding.root
    }

    /**
     * The pre-33 getSerializable(String) overload is deprecated; the branch chooses the typed
     * overload only where it exists.
     */
    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if the fragment was created without a Bundle.
        val bundle = arguments!!
        bundle.getString("key")
        // Both branches yield null when the key is absent. The cast to SecurityInfo2? keeps null
        // but throws ClassCastException for another type.
        stocksDetailsData = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getSerializable(
                "stocksDetailsData", SecurityInfo2::class.java
            )
        } else {
            bundle.getSerializable("stocksDetailsData")
        } as SecurityInfo2?

        setupRecyclerView()
        // When offline, the toast is shown, the shared dialog is dismissed, no request is made and
        // the list stays empty.
        if (!ViewUtils.isNetworkAvailable(requireActivity())) {
            Toast.makeText(
                requireActivity(), getString(R.string.check_connection), Toast.LENGTH_LONG
            ).show()
            AppUtils.dismissDialog()
        } else {
                // No request is made if the data or its securityID is null. Observing with
                // viewLifecycleOwner stops delivery once the view is destroyed.
                stocksDetailsData?.securityID?.let {
                    viewModel.getHoldingDetails(requireActivity(), it)
                        .observe(viewLifecycleOwner, Observer(HoldingsCallback(this)))
                }

        }

    }

    fun setupRecyclerView() {
        // Kept in a field because the scroll listener is given this same instance.
        linearLayoutManager = LinearLayoutManager(requireActivity())
        val itemList = ArrayList<Any>()
        adapter = MixedListAdapter(requireActivity(), itemList, this)
            binding.idRvMfHoldings.apply {
                this.layoutManager = linearLayoutManager
                // Inside apply, the bare adapter is the RecyclerView's own property, so the right
                // side is qualified to read the fragment's field.
                adapter = this@MfHoldingFragment.adapter
                addOnScrollListener(
                    ScrollListener(this@MfHoldingFragment, this@MfHoldingFragment.linearLayoutManager)
                )
            }
    }

    companion object {

        /**
         * Declared as an extension in the companion, so it needs a fragment receiver and can still
         * reach that receiver's private viewModel and pageSize.
         */
        @JvmStatic
        fun MfHoldingFragment.refreshData(isForLoadMore: Boolean) {
            // Bails out once the fragment is not attached, since requireActivity and getString
            // would throw.
            if (isAdded && !isDetached) {
                if (!ViewUtils.isNetworkAvailable(requireActivity())) {
                    ViewUtils.showToast(
                        requireActivity(),
                        getString(R.string.check_connection)
                    )
                    return
                }
                // An empty securityID is treated like a missing one.
                if (stocksDetailsData?.securityID != null && stocksDetailsData!!.securityID!!.isNotEmpty()
                ) {
                    stocksDetailsData!!.securityID?.let { code ->
                        symbol?.let {
                           // Sends page as it currently stands; on a first call the arguments are
                           // "1" and "10".
                           viewModel.getHoldings(requireActivity(), code, it,
                                page.toString(), pageSize.toString()
                            ).observe(viewLifecycleOwner, Observer(RefreshCallback(this, isForLoadMore)))
                        }

                    }
                }
            }
        }
    }
}
