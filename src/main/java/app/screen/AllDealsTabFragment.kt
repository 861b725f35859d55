/*
 * Builds the deals screen: a header titled with the deals string and no icon, above a two-page
 * ViewPager2 linked to a TabLayout, with bulk deals under id "1" and block deals under id "2".
 * onCreateView inflates the layout, throws NullPointerException naming any missing header, tab
 * layout or pager, then gives the ids to TwoTabListAdapter and the titles to TabLayoutMediator by
 * the same index. Swiping is off, so pages change only through the tabs, and each tab selection
 * also raises the stored "interstitialAdCount" preference by one.
 */
package app.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.adapters.TwoTabListAdapter
import app.screener.ui.CompanyHeaderBinding
import app.util.AppUtils
import app.util.Prefs
import app.util.ViewUtils
import com.google.android.gms.internal.ads.HeaderTabsPagerBinding as xt2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalrotra.fundamentalscreener.R

@Suppress("DEPRECATION")
class AllDealsTabFragment : Fragment(), TabLayout.OnTabSelectedListener {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: xt2


    /**
     * Index of the last selected tab, 0 until a tab is tapped; it is also the page index given to
     * the pager.
     */
    var tabPosition = DEFAULT_POSITION
    /**
     * Only a copy of the value just written; the count is read from Prefs on each selection, so
     * Prefs holds it across screens.
     */
    var adCount = 0


    private var tabState = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_all_deals_tab, container, false)
        val header = ViewUtils.findChildViewById<View>(view, R.id.header)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.header)
            )

        val headerBinding = CompanyHeaderBinding.bind(header)
        val tabLayout = ViewUtils.findChildViewById<TabLayout>(view, R.id.tabLayout)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tabLayout)
            )
        val viewPager = ViewUtils.findChildViewById<ViewPager2>(view, R.id.viewPager)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.viewPager)
            )
        binding = xt2(
            view as LinearLayout,
            headerBinding,
            tabLayout,
            viewPager
        )
        headerBinding.companyName.text = getString(R.string.deals)
        headerBinding.ivIcon.visibility = View.GONE

        // Titles and ids are parallel lists: page n uses tabIdList[n] and tabTitleList[n], so both
        // must grow together.
        val tabTitleList=ArrayList<String>()
        val tabIdList=ArrayList<String>()
        tabIdList.add("1")
        tabTitleList.add(getString(R.string.bulk_deal))
        tabIdList.add("2")
        tabTitleList.add(getString(R.string.block_deal))


        val twoTabListAdapter = TwoTabListAdapter(requireActivity(), tabIdList)
        binding.viewPager.adapter = twoTabListAdapter
        val tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab, position ->
            tab.text = tabTitleList[position]
        }
        tabLayoutMediator.attach()

        // The listener is added after this call, so selecting the first tab here never runs
        // onTabSelected or counts toward interstitialAdCount.
        binding.tabLayout.getTabAt(0)?.select()
        binding.tabLayout.addOnTabSelectedListener(this)
        // With swipes disabled, the pager moves only when a tab is selected.
        binding.viewPager.isUserInputEnabled = false

        return view
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab throws here.
        tabPosition = tab?.position!!
        tabState = 1
        requireActivity()
        // Read, increment, write back: a stored 4 becomes 5 in both adCount and the preference.
        adCount = Prefs.getInstance(requireActivity()).getInt("interstitialAdCount")

        AppUtils.logMessage("AddCount $adCount")
        adCount++
        AppUtils.logMessage("AddCount ++ $adCount")
        Prefs.getInstance(requireActivity()).putInt(adCount, "interstitialAdCount")
        if (tabState == 1) {
            // Moves the pager to the selected tab's index, 0 or 1.
            binding.viewPager.currentItem = tabPosition
        }
    }


    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

}
