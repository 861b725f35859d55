/*
 * Reads the stock from the fragment's arguments and gives the pager two pages, keyed "1" and "2",
 * each with that stock. The tabs are labelled from titles by position. Swiping is off, so pages
 * change only through onTabSelected, which also bumps the stored interstitial count.
 */
package app.screen

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.adapters.StockPairAdapter
import app.corporate.SecurityInfo2
import app.screener.ui.TabPagerBinding
import app.util.AppUtils
import app.util.Prefs
import com.dalrotra.fundamentalscreener.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The Deals tab of the stock details: the stock's bulk and block deals (StockPairAdapter) under a
 * Deals header, with pages changed by the tabs only. Like the other tab hosts, each tab change
 * counts toward the interstitial and posts the details-tab event once the count reaches the limit.
 */
class DealsTabFragment : Fragment(), TabLayout.OnTabSelectedListener {
    private lateinit var binding: TabPagerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TabPagerBinding.bind(inflater.inflate(R.layout.fragment_deals_tab, container, false))
        binding.header.companyName.text = getString(R.string.deals)
        binding.header.icon.visibility = View.GONE
        @Suppress("DEPRECATION")
        val stockDetails = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("stocksDetailsData", SecurityInfo2::class.java)
        } else {
            arguments?.getSerializable("stocksDetailsData") as SecurityInfo2?
        }
        val titles = listOf(getString(R.string.bulk_deal), getString(R.string.block_deal))
        binding.viewPager.adapter = StockPairAdapter(requireActivity(), arrayListOf("1", "2"), stockDetails)
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> tab.text = titles[position] }.attach()
        // The listener is added after attach, so the tab selected while attaching is not counted.
        binding.tabLayout.addOnTabSelectedListener(this)
        binding.viewPager.isUserInputEnabled = false
        return binding.root
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // The count only grows here, so once it reaches daysLimit, every later tab change posts
        // the event. With a limit of 3, the third change is the first to post.
        val adCount = Prefs.getInstance(requireActivity()).getInt("interstitialAdCount") + 1
        Prefs.getInstance(requireActivity()).putInt(adCount, "interstitialAdCount")
        if (adCount >= AppUtils.daysLimit) {
            AppUtils.postDetailsTabEvent()
        }
        binding.viewPager.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
