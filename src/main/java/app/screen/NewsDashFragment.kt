package app.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.adapters.FourTabAdapter
import app.screener.ui.TabPagerBinding as SlotPairAltBinding
import app.util.AppUtils
import app.util.Prefs
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.view.activity.MainActivity

/**
 * A four-tab news screen that also counts tab selections in shared prefs.
 */
class NewsDashFragment : Fragment(), TabLayout.OnTabSelectedListener{

    /**
     * Stays -1 until the first tab selection.
     */
    private  var tabSelectionState = -1
    private var selectedTabPosition = 0
    private var adCount = defaultValue
    private lateinit var binding : SlotPairAltBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val myView: View = inflater.inflate(R.layout.fragment_news_dash, container, false)

        // The binding class must match the fragment_news_dash layout inflated above.
        binding = SlotPairAltBinding.bind(myView)


        // Set the business title
        binding!!.header.companyName.text = getString(R.string.business_news)


        // Set up the ViewPager
        val pages: MutableList<String> = ArrayList<String>()
        // keys and pages are parallel lists, where index i is both the adapter key and the tab
        // title. Adding a tab means adding to both.
        val keys: MutableList<String> = ArrayList<String>()
        // Tab 1: News
        keys.add("0")
        pages.add(getString(R.string.news))

        // Tab 2: Financial Results
        keys.add("1")
        pages.add(getString(R.string.results))

        // Tab 3: Deals
        keys.add("2")
        pages.add(getString(R.string.deals))

        // Tab 4: Insiders
        keys.add("3")
        pages.add(getString(R.string.insiders))

        val adapter = FourTabAdapter(requireActivity(), keys)

        binding!!.viewPager.setAdapter(adapter)


        // Link ViewPager with TabLayout
        TabLayoutMediator(
            binding!!.tabLayout, binding!!.viewPager
        ) { tab, position -> tab.text = pages[position] }.attach()
        binding.tabLayout.getTabAt(0)?.select()


        return binding!!.root
    }

    companion object {
        const val defaultValue = 0
    }

    override fun onResume() {
        super.onResume()
        AppUtils.logMessage("onResume")
        val activity = activity as? MainActivity
        // The as? cast makes this a no-op under any host other than MainActivity.
        activity?.selectMenuItem("business_news_fragment")

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {

        // handle tab select

        selectedTabPosition = tab?.position!!
        tabSelectionState = 1

        // Read, increment, write under "interstitialAdCount", so a stored 4 becomes 5.
        adCount =
            Prefs.factory.getInstance(requireActivity()).getIntPref("interstitialAdCount")
        AppUtils.logMessage("AddCount $adCount")
        adCount++
        AppUtils.logMessage("AddCount ++ $adCount")
        Prefs.factory.getInstance(requireActivity())
            .putIntPref(adCount, "interstitialAdCount")


        // Always true, since it is set to 1 just above.
        if( tabSelectionState == 1 ){
            binding.viewPager.currentItem = selectedTabPosition

        }

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }


}
