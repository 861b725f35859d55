/*
 * Builds a two-tab results screen: it checks the header, tab layout and pager views, then links
 * the TabLayout to a ViewPager2 through TabLayoutMediator, with tabs titled from the upcoming and
 * released strings. Swiping is turned off, so pages change only when a tab is selected. Each
 * selection increments a persisted interstitialAdCount counter and then moves the pager to the
 * chosen position.
 */
package app.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.adapters.PlainDuoAdapter
import app.screener.ui.CompanyHeaderBinding
import app.ui.TabTitleConfigurator
import app.util.AppUtils.logMessage
import app.util.Prefs
import com.google.android.gms.internal.ads.FragmentResultsTabBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalrotra.fundamentalscreener.R
import app.util.ViewUtils

class ResultsTabFragment : Fragment(),
    TabLayout.OnTabSelectedListener {
    /**
     * Set only on the success path of onCreateView.
     */
    private lateinit var binding: FragmentResultsTabBinding
    /**
     * Position of the most recently selected tab, used as the pager index.
     */
    private var selectedTab = 0
    /**
     * Re-read from preferences on every selection, so the stored value, not this field, carries
     * the count across screens.
     */
    private var adCount = 0
    /**
     * Holds -1 until the first selection, and onTabSelected sets it to 1 before testing it.
     */
    private var pendingTab = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the root is later cast to LinearLayout, so the layout's root
        // element must be one.
        val view = inflater.inflate(R.layout.fragment_results_tab, container, false)
        // id of the view currently looked up, reported if it is missing
        var missingId = R.id.header
        val headerView = ViewUtils.findChildViewById<View>(view, R.id.header)
        if (headerView != null) {
            val header = CompanyHeaderBinding.bind(headerView)
            missingId = R.id.tabLayout
            val tabLayout = ViewUtils.findChildViewById(view, R.id.tabLayout) as TabLayout?
            if (tabLayout != null) {
                missingId = R.id.viewPager
                val viewPager = ViewUtils.findChildViewById(view, R.id.viewPager) as ViewPager2?
                if (viewPager != null) {
                    binding = FragmentResultsTabBinding(view as LinearLayout, header, tabLayout, viewPager)
                    binding.header.companyName.text = getString(R.string.results)
                    binding.header.ivIcon.visibility = View.GONE
                    // Both lists are filled in step: index 0 pairs the upcoming title with item
                    // "1", and index 1 pairs the released title with item "2".
                    val type: MutableList<String> = ArrayList()
                    val tabItems: MutableList<String> = ArrayList()
                    tabItems.add("1")
                    type.add(getString(R.string.upcoming))
                    tabItems.add("2")
                    type.add(getString(R.string.released))
                    binding.viewPager.adapter = PlainDuoAdapter(requireActivity(), tabItems)
                    // attach needs the pager's adapter to be set first, otherwise
                    // TabLayoutMediator throws IllegalStateException; it creates one tab per
                    // adapter item, two here.
                    TabLayoutMediator(
                        binding.tabLayout,
                        binding.viewPager,
                        TabTitleConfigurator(1, type)
                    ).attach()
                    // Selected before this fragment registers as a listener, so this first
                    // selection neither counts toward the ad counter nor calls setCurrentItem.
                    val firstTab = binding.tabLayout.getTabAt(0)
                    if (firstTab != null) {
                        firstTab.select()
                    }

                    binding.tabLayout.addOnTabSelectedListener(this)
                    // With user input off, the pager moves only through setCurrentItem in
                    // onTabSelected.
                    binding.viewPager.setUserInputEnabled(false)
                    return binding.root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Reselecting the current tab does nothing, so it is not counted.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {}
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The tab is assumed non-null. Its position doubles as the page index because the mediator
        // creates one tab per page in the same order.
        selectedTab = tab!!.position
        pendingTab = 1
        requireActivity()
        // Read, increment, write back: a stored count of 4 is logged, raised to 5 and saved under
        // the same key, once for each new selection.
        adCount =
            Prefs.accessor.preferences(requireActivity())
                .getInt("interstitialAdCount")
        logMessage("AddCount $adCount")
        adCount++
        logMessage("AddCount ++ $adCount")
        Prefs.accessor.preferences(requireActivity())
            .putInt(adCount, "interstitialAdCount")
        if (pendingTab == 1) {
            // The one-argument setCurrentItem scrolls smoothly to the page.
            binding.viewPager.setCurrentItem(selectedTab)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    companion object {
        const val INITIAL_TAB = 0
    }
}
