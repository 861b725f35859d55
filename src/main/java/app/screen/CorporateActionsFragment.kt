/*
 * Builds a corporate actions screen from five tabs (dividend, bonus, split, buy back, right) over
 * a ViewPager whose FiveTabAdapter receives the type strings "0" to "4". TabLayoutMediator
 * attaches the tab titles through RemoteConfigCallback from a parallel list of names. Swiping is
 * turned off, so onTabSelected drives every page change. Each selection also increments a
 * persisted "interstitialAdCount". onResume asks a hosting MainActivity to highlight its corporate
 * actions menu item.
 */
package app.screen

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.view.activity.MainActivity

import app.adapters.FiveTabAdapter
import app.ui.RangeSearchClickListener
import app.process.RemoteConfigCallback
import app.screener.ui.FragmentCorporateActionsBinding as SlotPairBinding
import app.util.AppUtils
import app.util.Prefs

class CorporateActionsFragment : Fragment(), TabLayout.OnTabSelectedListener {

    private lateinit var binding: SlotPairBinding
    var selectedTab = 0
    private var pendingPageSwitch = -1
    private var adCount: Int = 0
    var source: String? = null


    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SlotPairBinding.inflate(inflater, container, false)
        // Reads the stored "source" value each time the view is created. Nothing else in this
        // class reads it.
        source = Prefs.getInstance().getTts(requireActivity()).getString("source")

        binding.header.companyName.text =getString(R.string.corporate_actions)
        binding.header.icon.visibility = View.VISIBLE
        binding.header.icon.setImageResource(R.drawable.ic_search_24)
        binding.header.icon.setOnClickListener(RangeSearchClickListener(1, this))


        // The two lists are parallel: the type at index i and the tab name at index i describe the
        // same tab, so any change must keep their order aligned.
        val ratioResultTypes = ArrayList<String>()
        val ratioResultNames = ArrayList<String>()

        ratioResultTypes.add("0")
        ratioResultNames.add(getString(R.string.dividend))
        ratioResultTypes.add("1")
        ratioResultNames.add(getString(R.string.bonus))
        ratioResultTypes.add("2")
        ratioResultNames.add(getString(R.string.split))
        ratioResultTypes.add("3")
        ratioResultNames.add(getString(R.string.buy_back))
        ratioResultTypes.add("4")
        ratioResultNames.add(getString(R.string.right))

        val adapter = FiveTabAdapter(requireActivity(), ratioResultTypes)
        // With swipes disabled, the pager moves only when onTabSelected sets currentItem.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = adapter

        val mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, RemoteConfigCallback(ratioResultNames))
        mediator.attach()
        // The listener is registered after the mediator attaches, so the tab selection made while
        // the mediator builds the tabs does not reach onTabSelected.
        binding.tabLayout.setOnTabSelectedListener(this)


        // If tab 0 is already current, TabLayout reports a reselection, which onTabReselected
        // ignores.
        binding.tabLayout.getTabAt(DEFAULT_POSITION)?.select()

        return binding.root
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The !! throws if TabLayout ever passes a null tab.
        selectedTab = tab!!.position
        // This is set to 1 just before the check below, so the page switch runs on every
        // selection.
        pendingPageSwitch = 1
        // fails fast when the fragment is no longer attached
        requireActivity()
        // The stored count is read, incremented and written back on each selection. For example, a
        // stored 4 logs "AddCount 4", then "AddCount ++ 5", and 5 is saved.
        val i: Int = Prefs.getInstance().getTts(requireContext()).getInt("interstitialAdCount")
        adCount = i
        AppUtils.getIns().logMessage("AddCount $adCount")
        adCount = i + 1
        AppUtils.getIns().logMessage("AddCount ++ $adCount")
        Prefs.getInstance().getTts(requireContext()).update(adCount, "interstitialAdCount")
        if (pendingPageSwitch == 1) {
            binding.viewPager.currentItem = selectedTab
        }
    }


    override fun onResume() {
        super.onResume()
        AppUtils.getIns().logMessage("onResume")
        val ac: Activity? = activity
        // Only a MainActivity host is told which menu item to mark. Other hosts are left alone.
        if (ac is MainActivity) {
            val activity = ac as? MainActivity
            activity?.selectMenuItem("corp_fragment")
        }
    }



    companion object {
        const val DEFAULT_POSITION: Int = 0
    }
}
