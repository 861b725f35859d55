/*
 * Shows the home list of screener tiles, filled either from a cached list or from a network load,
 * and opens a details screen when a tile is tapped. onCreateView sets up the header and adapter.
 * It then uses a stored load time to choose between the cache and the network: the cache is used
 * only when it is under a day old and not empty. Network results come as LiveData from
 * ScreenerViewModel and go to a ScreenerResultHandler built with this fragment. Each tile tap also
 * raises a persisted counter under the key interstitialAdCount, which the tab fragments update
 * too.
 */
package app.screen

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.view.activity.ScreenerDetailsActivity
import app.adapters.ScreenerAdapter
import app.api.jobs.ScreenerViewModel
import app.util.ViewUtils
import app.corporate.MarketTile
import app.screener.ui.ListWithErrorBinding
import app.ui.MultiClickListener
import app.util.AppUtils
import app.util.Prefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class HomeFragment : Fragment(), ScreenerAdapter.ScreenerDataClickListener {
    var source: String? = null
    lateinit var screenerDataAdapter: ScreenerAdapter
    private lateinit var screenOptionModel: MarketTile
    lateinit var binding: ListWithErrorBinding
    private var adCount = -1
    private val TAG: String = HomeFragment::class.java.simpleName

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this), so the
     * same instance is reused across configuration changes.
     */
    private val viewModel: ScreenerViewModel by lazy {
        ViewModelProvider(this).get(ScreenerViewModel::class.java)
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListWithErrorBinding.inflate(inflater, container, false)

        // Set value
        source = Prefs.get(requireActivity()).getString("source")
        binding.stateBinding.companyName.setText(getString(R.string.home))
        binding.stateBinding.icon.visibility = View.VISIBLE
        binding.stateBinding.icon.setImageResource(R.drawable.ic_search_24)
        binding.stateBinding.icon.setOnClickListener(MultiClickListener(2, this))

        // Recyclerview
        screenerDataAdapter = ScreenerAdapter(requireActivity(), ArrayList(), this)
        binding.listView.adapter = screenerDataAdapter

        // Stays true unless a usable cached list is found below, and true means a network load is
        // attempted.
        var dataLoad = true
        val dataList = Prefs.get(requireActivity()).getDataList()

        // Reload Home Data Every Day
        val lastLoadedTime = AppUtils.getSharedPrefs(requireActivity()).getLong("lastLoadedTime", 0)
        // One day is 86,400,000 ms. With no stored time the default 0 makes the gap huge, so a
        // first launch counts as over a day. For example, a load 23 hours ago gives false and the
        // cache may be used, while 25 hours ago gives true.
        val isOverOneDay = System.currentTimeMillis() - lastLoadedTime > 1000 * 60 * 60 * 24
        AppUtils.logMessage("isOverOneDay : $isOverOneDay")

        if (!isOverOneDay) {
            AppUtils.logMessage("dataList : ${dataList.size}")
            // An empty cache still forces a reload, even within the day.
            if (dataList.isNotEmpty()) {
                dataLoad = false
                screenerDataAdapter.appendItems(dataList)
            }
        }

        if (dataLoad) {
            if (!ViewUtils.isNetworkAvailable(requireActivity())) {
                // Offline with nothing usable cached, the list is only hidden and no retry is
                // scheduled here.
                CoroutineScope(Dispatchers.Main).launch {
                    binding.listView.visibility = View.GONE
                }
            } else {
                // Fundamental and Stock builds load every category
                val dataCategory = if ("Fundamental" == "Fundamental" || "Fundamental" == "Stock") "all" else ""
                // Remember when the data was last requested
                Prefs.get(requireActivity()).putLong(System.currentTimeMillis(), "lastLoadedTime")
                // The time is saved before the load is issued, so it marks the request rather than
                // a success. A later start within the day still reloads if the cached list is
                // empty.
                val liveData = viewModel.loadScreenerData(requireActivity(), dataCategory)
                // Observed with the fragment itself as lifecycle owner. Every emitted value goes
                // to invoke on the one handler created here.
                liveData.observe(this, ScreenerResultHandler(this)::invoke)
            }
        }

        return binding.root
    }

    override fun onItemClick(screenOption: MarketTile) {
        this.screenOptionModel = screenOption

        // Interstitial ad counter
        val mContext = requireActivity()
        // Read, incremented and written back on every tap. HomeTabFragment and
        // ShareHoldingTabFragment update the same key, so taps and tab switches add to one shared
        // count.
        adCount = Prefs.get(requireActivity()).getInt("interstitialAdCount")

        AppUtils.logMessage("AddCount $adCount")

        adCount++

        AppUtils.logMessage("AddCount ++ $adCount")
        Prefs.get(requireActivity()).putInt(adCount, "interstitialAdCount")

        // This putExtra call compiles only because MarketTile is Serializable or Parcelable. The
        // details screen receives it under the key tileData.
        ViewUtils.launchActivity(
            requireActivity(), Intent(requireActivity(), ScreenerDetailsActivity::class.java)
                .putExtra("tileData", screenOptionModel)
        )
    }
}
