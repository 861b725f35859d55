/*
 * Hosts a three-page pager on the home screen, with tabs titled screener, top gainers and top
 * losers. ThreeTabKeyAdapter gets each page's key, the strings 1, 2 and 3. onCreateView links the
 * pager and tabs through TabLayoutMediator, selects the first tab and only then registers this
 * fragment as tab listener. Every later tab selection raises the persisted interstitialAdCount
 * counter and moves the pager to that tab.
 */
package app.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.view.activity.MainActivity
import app.adapters.ThreeTabKeyAdapter
import app.screener.ui.TabPagerBinding
import app.ui.TabTitleConfigurator as TabTitleListener
import app.ui.SortClickListener
import app.util.AppUtils
import app.util.Prefs

class HomeTabFragment : Fragment(), TabLayout.OnTabSelectedListener {
    var source: String? = null
    private var selectedTab: Int = DEFAULT_TAB_INDEX
    private lateinit var binding: TabPagerBinding
    private var adCount = 0
    private var tabSelectFlag = -1

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TabPagerBinding.inflate(inflater, container, false)

        // set value
        source = Prefs.get(requireActivity()).getString("source")

        binding.header.companyName.text = getString(R.string.home)
        binding.header.icon.setVisibility(View.VISIBLE)
        binding.header.icon.setImageResource(R.drawable.ic_search_24)
        binding.header.icon.setOnClickListener(SortClickListener(1, this))

        val tabTitles: MutableList<String> = ArrayList()
        val tabValues: MutableList<String> = ArrayList()

        // Values and titles are added in pairs, so index i of tabValues and of tabTitles describe
        // the same page.
        tabValues.add("1")
        val screener = getString(R.string.screener)
        tabTitles.add(screener)

        tabValues.add("2")
        val topGainers = getString(R.string.top_gainers)
        tabTitles.add(topGainers)

        tabValues.add("3")
        val topLosers = getString(R.string.top_losers)
        tabTitles.add(topLosers)

        binding.pager.adapter = ThreeTabKeyAdapter(requireActivity(), tabValues)

        TabLayoutMediator(binding.tabLayout, binding.pager, TabTitleListener(tabTitles)).attach()

        // The listener is registered after this select call, so the initial selection never
        // reaches onTabSelected and is not counted.
        val tab = binding.tabLayout.getTabAt(DEFAULT_TAB_INDEX)
        tab?.select()

        binding.tabLayout.addOnTabSelectedListener(this)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        AppUtils.logMessage("onResume")
        // The safe cast means that under any other host activity nothing is highlighted, and no
        // ClassCastException is thrown.
        val mainActivity = activity as? MainActivity
        mainActivity?.selectMenuItem("home_fragment")
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The !! throws if the tab is null. Swipes also arrive here, because TabLayoutMediator
        // turns pager page changes into tab selections, so swiping raises the counter as well.
        selectedTab = tab?.position!!
        tabSelectFlag = 1

        // Interstitial ad counter
        val mContext = requireActivity()
        adCount = Prefs.get(requireActivity()).getInt("interstitialAdCount")
        AppUtils.logMessage("AddCount $adCount")

        adCount++
        AppUtils.logMessage("AddCount ++ $adCount")
        Prefs.get(requireActivity()).putInt(adCount, "interstitialAdCount")

        // The flag was set to 1 just above, so the pager is moved to the selected position on
        // every call.
        if (tabSelectFlag == 1)
            binding.pager.setCurrentItem(selectedTab)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
}
