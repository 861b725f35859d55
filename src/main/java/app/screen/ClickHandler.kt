/*
 * Handles clicks whose effect depends on the mode passed in. Mode 0 triggers a back press on the
 * activity that hosts the target. Any other mode selects the six-month button on a
 * StockDetailFragment, sets its range fields and fetches graph data for that range.
 */
package app.screen

import android.view.View
import androidx.fragment.app.Fragment

/**
 * The target must be a QuartersWebFragment when mode is 0 and a StockDetailFragment otherwise, or
 * the cast throws ClassCastException.
 */
class ClickHandler(val mode: Int, val target: Fragment) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val fragment = target as QuartersWebFragment
                fragment.requireActivity().onBackPressed()
            }
            else -> {
                val fragment = target as StockDetailFragment
                fragment.rangeType = "2"

                // Reset all buttons
                fragment.setButtonSelected(fragment.binding.idTvOneDay, false)
                fragment.setButtonSelected(fragment.binding.idTvWeek, false)
                fragment.setButtonSelected(fragment.binding.idTvOneMonth, false)
                fragment.setButtonSelected(fragment.binding.idTvThreeMonth, false)
                // Only the six-month button stays selected; every other range button is cleared.
                fragment.setButtonSelected(fragment.binding.idTvSixMonth, true)
                fragment.setButtonSelected(fragment.binding.idTvOneYear, false)
                fragment.setButtonSelected(fragment.binding.idTvFiveYear, false)
                fragment.setButtonSelected(fragment.binding.idTvTwoYear, false)
                fragment.setButtonSelected(fragment.binding.idTvTenYear, false)

                // Update date range
                fragment.currentDate = StockDetailFragment.formatDateOffset(-180)
                fragment.selectedDate = StockDetailFragment.formatDateRange(-1)
                fragment.lastDate = "2"

                // Both date values were assigned just above, so the non-null assertions cannot
                // fail here.
                fragment.fetchGraphData(fragment.currentDate!!, fragment.selectedDate!!, fragment.lastDate!!)
            }
        }
    }
}
