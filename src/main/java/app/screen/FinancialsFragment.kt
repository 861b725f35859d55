/*
 * Hosts three financial statement pages (balance sheet, profit and loss, cash flow) in a
 * ViewPager2 driven by a TabLayout. onCreateView checks that the header, tab layout and pager
 * exist, reads a SecurityInfo2 from the arguments and hands it to StockTripleAdapter with three
 * page keys, then links tabs to pages through TabLayoutMediator. Swiping is turned off, so pages
 * change only through tab selection. onTabSelected moves the pager and also raises a counter kept
 * in Prefs, posting a tab event through AppUtils once the counter reaches AppUtils.daysLimit.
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
import app.corporate.SecurityInfo2
import app.adapters.StockTripleAdapter
import app.screener.ui.CompanyHeaderBinding
import app.util.AppUtils
import app.util.Prefs
import app.util.ViewUtils
import com.google.android.gms.internal.ads.FragmentFinancialsBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalrotra.fundamentalscreener.R

class FinancialsFragment : Fragment(), TabLayout.OnTabSelectedListener {
    /**
     * Set only when all three required views are found in onCreateView.
     */
    private lateinit var binding: FragmentFinancialsBinding
    /**
     * Local copy of the persisted counter, reloaded from Prefs on each tab selection.
     */
    private var adCount =   0
    private var pendingTabSelect: Int = -1
    /**
     * Position of the most recently selected tab, used to move the pager.
     */
    private var selectedTab: Int =  0
    private var stockData: SecurityInfo2? = null
    /**
     * Tab selected when the view is built.
     */
    companion object { const val initialTab = 0 }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_financials, container, false)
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
                    // The root must be a LinearLayout.
                    binding = FragmentFinancialsBinding(view as LinearLayout, header, tabLayout, viewPager, 2)
                    binding.also { b ->
                        b.header.companyName.text = getString(R.string.financials)
                        // The search image is set on the icon even though the icon stays hidden
                        // here.
                        b.header.icon.visibility = View.GONE
                        b.header.icon.setImageResource(R.mipmap.ic_search)
                        arguments?.let {
                            it.getString("key")
                            // API 33 and newer use the typed getSerializable; older versions use
                            // the untyped call with a cast. A missing key leaves stockData null,
                            // and it is passed to the adapter as is.
                            stockData = if (Build.VERSION.SDK_INT >= 33) it.getSerializable(
                                "stocksDetailsData",
                                SecurityInfo2::class.java
                            ) else it.getSerializable("stocksDetailsData") as SecurityInfo2?
                        }
                        // Three page keys listed in the same order as the three titles below.
                        val tabAdapter = StockTripleAdapter(requireActivity(), ArrayList<String>().also { list ->
                            list.add("1")
                            list.add("2")
                            list.add("3")
                        }, stockData)
                        val titleList = ArrayList<String>().also {
                            list ->
                            list.add(getString(R.string.balance_sheet))
                            list.add(getString(R.string.profit_loss))
                            list.add(getString(R.string.cash_flow))
                        }
                        b.viewPager.adapter = tabAdapter
                        // The pager adapter is set first because TabLayoutMediator.attach throws
                        // IllegalStateException when the pager has no adapter.
                        TabLayoutMediator(b.tabLayout, b.viewPager, TabTitleConfigurator2(0, titleList)).attach()
                        // Runs before the listener is added, so this selection never reaches
                        // onTabSelected or the counter.
                        b.tabLayout.getTabAt(initialTab)?.select()
                        b.tabLayout.addOnTabSelectedListener(this)
                        b.viewPager.isUserInputEnabled = false
                    }
                    return binding.root
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        //NOP
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        selectedTab = tab!!.position
        pendingTabSelect = 1
        // The counter is read from Prefs, incremented and written back, so it carries across
        // fragment instances; with a stored 4 and a daysLimit of 5 it becomes 5, is saved, and the
        // event is posted.
        adCount = Prefs.getInstance(requireActivity()).getInt("interstitialAdCount")
        AppUtils.logMessage("AddCount $adCount")
        adCount++
        AppUtils.logMessage("AddCount ++ $adCount")
        Prefs.getInstance(requireActivity()).setInt(adCount, "interstitialAdCount")
        // The counter is not reset here, so every later selection also posts the event.
        if (adCount >= AppUtils.daysLimit){
            AppUtils.postDetailsTabEvent()
        }
        if (pendingTabSelect == 1) {
            // setCurrentItem without a smooth-scroll argument, so the change is animated by
            // default.
            binding.viewPager.setCurrentItem(selectedTab)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        //NOP
    }
}
