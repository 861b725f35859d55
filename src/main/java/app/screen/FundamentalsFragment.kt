/*
 * Shows three tabs (results, ratios, growth pattern) over a ViewPager2 whose adapter gets the
 * SecurityInfo2 read from the arguments under "stocksDetailsData". Swiping is off, so the page
 * changes only through tab selection. On each selection, onTabSelected raises a counter stored in
 * Prefs under "interstitialAdCount" and posts a details-tab event through AppUtils once the
 * counter reaches getDaysLimit().
 */
package app.screen

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.adapters.StockTripleAltAdapter
import app.corporate.SecurityInfo2
import app.util.AppUtils
import app.util.Prefs
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalrotra.fundamentalscreener.R

class FundamentalsFragment : Fragment(), TabLayout.OnTabSelectedListener {
    /**
     * Position of the last selected tab, used as the pager index.
     */
    private var selectedTab: Int = INITIAL_STATE
    private var tabSwitchPending: Int = -1
    private var adCount: Int = 0
    private var stocksDetails: SecurityInfo2? = null
    /**
     * Set in onCreateView; the tab listener that reads it is registered only there, after
     * inflation.
     */
    private lateinit var binding: FundamentalsBinding
    companion object {
        const val INITIAL_STATE = 0
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = FundamentalsBinding.inflate(inflater, container, false)
        this.binding.header.companyName.text = this.getString(R.string.fundamentals)
        this.binding.header.icon.visibility = View.GONE
        this.binding.header.icon.setImageResource(R.mipmap.ic_search)
        val args = this.arguments
        args?.getString("key")
        // Handle deprecated method with version check
        this.stocksDetails = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args?.getSerializable("stocksDetailsData", SecurityInfo2::class.java)
        } else {
            @Suppress("DEPRECATION")
            args?.getSerializable("stocksDetailsData") as SecurityInfo2?
        }
        // titles and list are filled in matching order, so a new tab must be added to both.
        val titles = arrayListOf<String>()
        val list = arrayListOf<String>()
        list.add("1")
        titles.add(this.getString(R.string.results))
        list.add("2")
        titles.add(this.getString(R.string.ratios))
        list.add("3")
        titles.add(this.getString(R.string.growth_pattern))
        val pagerAdapter = StockTripleAltAdapter(this.requireActivity(), list, this.stocksDetails)
        this.binding.viewPager.adapter = pagerAdapter
        // Tabs exist only after attach, so the initial selection has to come after it.
        TabLayoutMediator(
            this.binding.tabLayout,
            this.binding.viewPager,
            TabTitleConfigurator(titles)
        ).attach()
        (this.binding.tabLayout.getTabAt(INITIAL_STATE))?.select()
        // The listener is added after the initial selection, so that selection does not change the
        // stored counter.
        this.binding.tabLayout.addOnTabSelectedListener(this)
        // Swiping is disabled; pages change only when a tab is selected.
        this.binding.viewPager.isUserInputEnabled = false
        return this.binding.root
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        this.selectedTab = tab?.position!!
        this.tabSwitchPending = 1
        // Read, increment and write back; for example, a stored 4 becomes 5.
        this.adCount =
            Prefs.accessor.forContext(this.requireActivity())
                .getInt("interstitialAdCount")
        AppUtils.instance.logMessage("AddCount " + this.adCount)
        this.adCount = this.adCount + 1
        AppUtils.instance.logMessage("AddCount ++ ${this.adCount}")
        Prefs.accessor.forContext(this.requireActivity())
            .putInt(this.adCount, "interstitialAdCount")
        // With a limit of 5, the selection that brings the count to 5 posts the event, and so does
        // each later one while the stored count stays at or above it.
        if (this.adCount >= AppUtils.instance.getDaysLimit()) {
            AppUtils.instance.postDetailsTabEvent()
        }
        if (this.tabSwitchPending == 1) {
            this.binding.viewPager.setCurrentItem(this.selectedTab)
        }
    }

    /**
     * Reselecting the current tab does nothing and does not count.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * No action is needed when a tab loses selection.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

}
