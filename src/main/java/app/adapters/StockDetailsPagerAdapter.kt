/*
 * Supplies the pages of a ViewPager2 for a stock's detail screen. The page count comes from
 * tabKeys, and createFragment maps each page index from 0 to 7 to a fixed fragment class. Each
 * mapped page gets the same two arguments: its tab key under "key" and the shared stockData under
 * "stocksDetailsData". The order of tabKeys must therefore follow the fixed index order, or keys
 * end up paired with the wrong fragments.
 */
package app.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.corporate.SecurityInfo2
import app.screen.DealsTabFragment
import app.screen.FinancialsFragment
import app.screen.FundamentalsFragment
import app.screen.MfHoldingFragment
import app.screen.ShareHoldingTabFragment
import app.screen.StockDetailFragment
import app.screen.StockDetailsFragment
import app.screen.StockNewsTabFragment

/**
 * A null fragmentActivity throws a NullPointerException at construction because of the !! in the
 * superclass call.
 */
class StockDetailsPagerAdapter(
    fragmentActivity: FragmentActivity?,
    private val tabKeys: ArrayList<String>,
    private val stockData: SecurityInfo2?,
) : FragmentStateAdapter(fragmentActivity!!) {

    /**
     * If tabKeys holds more than eight keys, the extra pages come from the else branch and carry
     * no arguments.
     */
    override fun getItemCount() = tabKeys.size

    override fun createFragment(position: Int): Fragment {
        // This default is returned unchanged, with no arguments, only for indexes outside 0 to 7.
        var fragment: Fragment = StockDetailFragment()
        val bundle = Bundle()

        when (position) {
            0 -> {
                fragment = StockDetailFragment()
                bundle.apply {
                    putString("key", tabKeys[position])
                    // stockData may be null. In that case the bundle stores null under this key,
                    // and the fragment reads null back.
                    putSerializable("stocksDetailsData", stockData)
                }
            }

            1 -> {
                fragment = StockNewsTabFragment()
                bundle.apply {
                    putString("key", tabKeys[position])
                    putSerializable("stocksDetailsData", stockData)
                }
            }

            2 -> {
                fragment = FundamentalsFragment()
                bundle.apply {
                    putString("key", tabKeys[position])
                    putSerializable("stocksDetailsData", stockData)
                }
            }
            3 -> {
                fragment = FinancialsFragment()
                bundle.apply {
                    putString("key", tabKeys[position])
                    putSerializable("stocksDetailsData", stockData)
                }
            }
            4 -> {
                fragment = ShareHoldingTabFragment()
                bundle.apply {
                    putString("key", tabKeys[position])
                    putSerializable("stocksDetailsData", stockData)
                }
            }
            5 -> {
                fragment = MfHoldingFragment()
                bundle.apply {
                    putString("key", tabKeys[position])
                    putSerializable("stocksDetailsData", stockData)
                }
            }
            6 -> {
                fragment = StockDetailsFragment()
                bundle.apply {
                    putString("key", tabKeys[position])
                    putSerializable("stocksDetailsData", stockData)
                }
            }

            7 -> {
                fragment = DealsTabFragment()
                bundle.apply {
                    putString("key", tabKeys[position])
                    putSerializable("stocksDetailsData", stockData)
                }
            }

            else -> return fragment
        }
        // The arguments are attached before the fragment is returned. FragmentStateAdapter then
        // keeps them with the fragment's saved state when it is recreated.
        fragment.arguments = bundle
        return fragment
    }
}
