/*
 * Hosts a two-page ViewPager2 with one tab per page, under a header titled by the fii_dii_activity
 * string. onCreateView builds page keys and tab titles in matching order, hands the keys to
 * TwoTabPlainAdapter and links tabs and pager with TabLayoutMediator. Each tab selection
 * increments a counter kept in Prefs and moves the pager to that tab's page.
 */
package app.screen

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.adapters.TwoTabPlainAdapter
import app.screener.ui.TabsBinding
import app.util.AppUtils
import app.util.Prefs
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.view.activity.MainActivity

class FiiDiiFragment2 : Fragment(), TabLayout.OnTabSelectedListener {
    /**
     * Index of the last selected tab, used as the page to show.
     */
    private var selectedTab = DEFAULT_TAB
    private var adCount = 0
    private var adPending = -1

    companion object {
        private const val DEFAULT_TAB: Int = 0
    }

    private lateinit var binding: TabsBinding

    @SuppressLint("SuspiciousIndentation")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = TabsBinding.inflate(inflater, container, false)
        Prefs.accessor.forContext(requireActivity()).getString("source")

        binding.header.companyName.text = getString(R.string.fii_dii_activity)
        binding.header.icon.visibility = View.GONE

        val tabFragments = ArrayList<String>()
        val tabNames = ArrayList<String>()

        // Page keys and tab titles share positions, so the two lists must be appended together.
        tabFragments.add("0")
        tabNames.add(getString(R.string.daily))

        tabFragments.add("1")
        tabNames.add(getString(R.string.cm_provisional))

        val fragmentAdapter = TwoTabPlainAdapter(requireActivity(), tabFragments)
        // Swiping is off, so pages change only through tab selections or code.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = fragmentAdapter

        val tabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.text = tabNames[position]
        }
        // The mediator gives each tab its title from tabNames by position.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, tabConfigurationStrategy).attach()
        binding.tabLayout.setOnTabSelectedListener(this)

        val defaultTab = binding.tabLayout.getTabAt(DEFAULT_TAB)
        defaultTab?.select()

        return binding.root
    }


    /**
     * Marks this screen's entry in MainActivity's menu on every resume; under another activity the
     * safe cast does nothing.
     */
    override fun onResume() {
        super.onResume()
        AppUtils.logMessage("onResume")
        (activity as? MainActivity)?.selectMenuItem("fii_dii_fragment")
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab throws here.
        selectedTab = tab?.position!!
        adPending = 1

        requireActivity()
        // The interstitialAdCount preference is read, incremented and written back on each tab
        // selection, so the count of selections persists in Prefs.
        adCount = Prefs.accessor.forContext(requireContext())
            .getInt("interstitialAdCount")
        AppUtils.logMessage("AddCount $adCount")
        adCount++
        AppUtils.logMessage("AddCount ++ $adCount")

        Prefs.accessor.forContext(requireContext()).putInt(adCount, "interstitialAdCount")

        if (adPending == 1) {
            // Moves the pager to the selected page, because swiping is disabled.
            binding.viewPager.setCurrentItem(selectedTab)
        }
    }


    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

}
