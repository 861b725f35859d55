/*
 * Shows a two-tab news screen for one stock. It builds its view binding by hand, reads the stock
 * details from the arguments and pages a ViewPager2 through a StockDuoAdapter, with tab titles
 * from TabTitleConfigurator2. Swiping is disabled, so the page changes only when a tab is
 * selected. Each tab selection also increments a persisted counter and posts an event once the
 * counter reaches AppUtils.daysLimit. binding is lateinit, so onCreateView must run before any tab
 * callback.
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
import app.adapters.StockDuoAdapter
import app.corporate.SecurityInfo2
import app.screener.ui.CompanyHeaderBinding
import app.util.AppUtils
import app.util.Prefs
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalrotra.fundamentalscreener.R
import app.screener.ui.TabPagerBinding as StockNewsTabBinding
import app.util.ViewUtils

class StockNewsTabFragment : Fragment(), TabLayout.OnTabSelectedListener {

    private lateinit var binding: StockNewsTabBinding
    private var selectedTab = 0
    private var viewPagerTouched = -1
    private var AddCount = 0

    internal var stockDetails: SecurityInfo2? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_stock_news_tab, container, false)

        // Binds the child views by hand; the first one missing is reported below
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
                    // The layout's root must be a LinearLayout; any other root throws
                    // ClassCastException here rather than the missing-view exception.
                    binding = StockNewsTabBinding(view as LinearLayout, header, tabLayout, viewPager)

                    val title = getString(R.string.news)
                    header.companyName.text = title
                    (binding.header as CompanyHeaderBinding).icon.visibility = View.GONE
                    (binding.header as CompanyHeaderBinding).icon.setImageResource(R.mipmap.ic_search)
                    val arguments: Bundle? = this.arguments
                    val stockSymbol = arguments?.getString("key")

                    // On API 33 and above the typed overload is used, and older versions cast the
                    // untyped result. Missing arguments or a missing key leave stockDetails null,
                    // and that null is passed on to the adapter as is.
                    stockDetails =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arguments?.getSerializable(
                            "stocksDetailsData", SecurityInfo2::class.java
                        ) else if (arguments != null) {
                            arguments.getSerializable("stocksDetailsData") as SecurityInfo2?
                        } else null

                    // tabList and tabTitles are parallel lists: position 0 is "1" with the feeds
                    // title and position 1 is "2" with the corporate actions title. The mediator
                    // looks titles up by position, so both lists must keep the same order.
                    val tabTitles: MutableList<String> = ArrayList()
                    val tabList = ArrayList<String>()
                    tabList.add("1")
                    tabTitles.add(getString(R.string.feeds))
                    tabList.add("2")
                    tabTitles.add(getString(R.string.corp_actions))

                    val adapter =
                        StockDuoAdapter(requireActivity(), tabList, stockDetails)
                    binding.viewPager.adapter = adapter
                    // A tabKind of 1 takes the non-zero branch of TabTitleConfigurator2, which
                    // sets each tab's text to tabTitles[position].
                    TabLayoutMediator(
                        binding.tabLayout,
                        binding.viewPager,
                        TabTitleConfigurator2(1, tabTitles)
                    ).attach()
                    // The first tab is selected before this fragment registers as a listener, so
                    // the initial selection does not raise the stored counter.
                    binding.tabLayout.getTabAt(0)?.select()
                    binding.tabLayout.addOnTabSelectedListener(this)


                    // With user input off, pages can change only through the setCurrentItem call
                    // in onTabSelected.
                    binding.viewPager.setUserInputEnabled(false)
                    return binding.root
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab throws NullPointerException here, before the counter is read.
        selectedTab = tab?.position!!
        // The flag is set to 1 just before it is tested, so the page switch below runs on every
        // selection.
        viewPagerTouched = 1
        Prefs.accessor.getPrefs(
            requireActivity()
        )
        // This is a read-increment-write on the "interstitialAdCount" preference. For example, a
        // stored 4 becomes 5 and is saved back. If daysLimit were 5, this selection would post the
        // event.
        AddCount = Prefs.accessor.getPrefs(requireActivity()).getInt(
            "interstitialAdCount"
        )

        AppUtils.instance.log("AddCount " + AddCount)

        AddCount += 1
        AppUtils.logMessage("AddCount ++ " + AddCount)
        Prefs.accessor.getPrefs(
            requireActivity()
        )
            .putInt(AddCount, "interstitialAdCount")

        // The counter is not reset here, so once it reaches the limit, every later tab selection
        // posts the event again.
        if (AddCount >= AppUtils.daysLimit) {
            AppUtils.postDetailsTabEvent()
        }
        if (viewPagerTouched == 1) binding.viewPager.setCurrentItem(
            selectedTab
        )
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    companion object {
        /**
         * TabTitleConfigurator2 reads this value in its non-zero tabKind branch.
         */
        val INITIAL_TAB = 0
    }

}
