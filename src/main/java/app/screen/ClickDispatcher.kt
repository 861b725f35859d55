/*
 * One click listener serves three fragments, and the constructor's type decides which fragment
 * owner is and what a click does. Type 0 goes back, type 1 shows an interstitial ad, and any other
 * value switches StockDetailFragment's chart to the one-month range and reloads its data.
 */
package app.screen

import ads.InterstitialAds
import android.view.View
import androidx.fragment.app.Fragment

class ClickDispatcher(
    private val type: Int,
    private val owner: Fragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Each branch casts owner to a fixed fragment class, so type and owner must match or the
        // click throws ClassCastException.
        when (type) {
            0 -> { // DividendFragment: navigate back
                val fragment = owner as DividendFragment
                fragment.requireActivity().onBackPressed()
            }
            1 -> { // NavFragment: show ad
                val fragment = owner as NavFragment
                InterstitialAds.showAd(fragment.requireActivity())
            }
            else -> { // StockDetailFragment: one-month range
                val fragment = owner as StockDetailFragment
                fragment.rangeType = "2"
                // Only idTvOneMonth is marked selected and the eight other range buttons are
                // cleared, so exactly one range shows as active.
                fragment.setButtonSelected(fragment.binding.idTvOneDay, false)
                fragment.setButtonSelected(fragment.binding.idTvWeek, false)
                fragment.setButtonSelected(fragment.binding.idTvOneMonth, true)
                fragment.setButtonSelected(fragment.binding.idTvThreeMonth, false)
                fragment.setButtonSelected(fragment.binding.idTvSixMonth, false)
                fragment.setButtonSelected(fragment.binding.idTvOneYear, false)
                fragment.setButtonSelected(fragment.binding.idTvFiveYear, false)
                fragment.setButtonSelected(fragment.binding.idTvTwoYear, false)
                fragment.setButtonSelected(fragment.binding.idTvTenYear, false)

                fragment.currentDate = StockDetailFragment.formatDateOffset(-30)
                fragment.selectedDate = StockDetailFragment.formatDateRange(-1)
                fragment.lastDate = "1"

                // The non-null asserts rely on the three fields being assigned just above; a null
                // from either format call would throw here.
                fragment.fetchGraphData(fragment.currentDate!!, fragment.selectedDate!!, fragment.lastDate!!)
            }
        }
    }
}
