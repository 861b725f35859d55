/*
 * Builds a deals screen for one security with three pages, pattern, shareholders and bod, keyed 1
 * to 3 and backed by StockTrioAdapter with the SecurityInfo2 taken from the arguments.
 * onCreateView binds the layout by looking up the header, tab layout and pager in turn, and fails
 * with the name of the first view it cannot find. Swiping is disabled, so pages change only
 * through tab taps handled in onTabSelected. Each selection raises the shared interstitialAdCount
 * counter and, once the counter reaches AppUtils.daysLimit, posts a details-tab event.
 */
package app.screen

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.internal.ads.HeaderTabsPagerBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalrotra.fundamentalscreener.R
import app.adapters.StockTrioAdapter
import app.util.ViewUtils
import app.corporate.SecurityInfo2
import app.screener.ui.CompanyHeaderBinding
import app.util.AppUtils
import app.util.Prefs

class ShareHoldingTabFragment : Fragment(), TabLayout.OnTabSelectedListener {
    private lateinit var binding: HeaderTabsPagerBinding
    private var selectedTab: Int = DEFAULT_TAB_INDEX
    private var adCount = 0
    private var stockDetails: SecurityInfo2? = null
    private var tabSelectFlag = -1

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_share_holding_tab, container, false)

        // Bind the layout by hand; missingId names the view that could not be found
        var missingId = R.id.header
        // Each successful lookup moves missingId on to the next ID, so the final throw names the
        // first view not found. For example, a found header but no tabLayout reports tabLayout.
        val headerView = ViewUtils.findChildViewById<View>(view, R.id.header)
        if (headerView != null) {
            val header = CompanyHeaderBinding.bind(headerView)
            missingId = R.id.tabLayout
            val tabLayout = ViewUtils.findChildViewById(view, R.id.tabLayout) as TabLayout?
            if (tabLayout != null) {
                missingId = R.id.viewPager
                val pager = ViewUtils.findChildViewById(view, R.id.viewPager) as ViewPager2?
                if (pager != null) {
                    // The root inflated from fragment_share_holding_tab must be a LinearLayout, or
                    // this cast throws ClassCastException.
                    binding = HeaderTabsPagerBinding(view as LinearLayout, header, tabLayout, pager)

                    val title = getString(R.string.deals)
                    header.companyName.text = title
                    binding.header.icon.setVisibility(View.GONE)
                    binding.header.icon.setImageResource(R.mipmap.ic_search)

                    val bundle = arguments
                    val key = bundle?.getString("key")

                    // Android 13 and later use the typed getSerializable, and older versions use
                    // the untyped call plus a cast. With no arguments or no entry, stockDetails
                    // stays null and is handed to the adapter as null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        stockDetails = bundle?.getSerializable("stocksDetailsData", SecurityInfo2::class.java) as SecurityInfo2?
                    } else {
                        stockDetails = bundle?.getSerializable("stocksDetailsData") as SecurityInfo2?
                    }

                    val tabTitles: MutableList<String> = ArrayList()
                    val tabValues = ArrayList<String>()

                    tabValues.add("1")
                    val patterns = getString(R.string.pattern)
                    tabTitles.add(patterns)

                    tabValues.add("2")
                    val shareholders = getString(R.string.shareholders)
                    tabTitles.add(shareholders)

                    tabValues.add("3")
                    val bod = getString(R.string.bod)
                    tabTitles.add(bod)

                    val threeTabStockAdapter = StockTrioAdapter(requireActivity(), tabValues, stockDetails)

                    binding.viewPager.adapter = threeTabStockAdapter

                    // Titles are looked up by page position, so tabTitles needs an entry for every
                    // page the adapter reports.
                    TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab: TabLayout.Tab, position: Int -> tab.text = tabTitles[position] }.attach()

                    val tab = binding.tabLayout.getTabAt(DEFAULT_TAB_INDEX)
                    tab?.select()
                    // Registered after the default tab is selected, so the startup selection does
                    // not raise the counter.
                    binding.tabLayout.addOnTabSelectedListener(this)

                    // With swiping off, a tab tap is the only way to change page, and it goes
                    // through onTabSelected.
                    binding.viewPager.setUserInputEnabled(false)

                    return binding.root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The !! throws if the tab is null.
        selectedTab = tab?.position!!
        tabSelectFlag = 1

        // Interstitial ad counter
        val mContext = requireActivity()
        adCount = Prefs.get(requireActivity()).getInt("interstitialAdCount")
        AppUtils.logMessage("AddCount $adCount")

        adCount++
        AppUtils.logMessage("AddCount ++ $adCount")
        Prefs.get(requireActivity()).putInt(adCount, "interstitialAdCount")

        // The counter is not reset here, so once it reaches the limit every later selection posts
        // the event again. For example, with a limit of 5, stored counts of 4 and 5 become 5 and
        // 6, and both selections post.
        if (adCount >= AppUtils.daysLimit)
            AppUtils.postDetailsTabEvent()

        // The flag was set to 1 just above, so this always holds and the pager follows the
        // selected tab.
        if (tabSelectFlag == 1)
            binding.viewPager.setCurrentItem(selectedTab)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
}
