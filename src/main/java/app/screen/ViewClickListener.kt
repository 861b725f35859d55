/*
 * A click listener whose mode picks the action. Mode 0 treats the fragment as
 * DashCorpSplitFragment and calls its activity's onBackPressed. Any other mode treats it as
 * StockDetailFragment, selects the two-year range button, stores the range fields and fetches
 * graph data.
 */
package app.screen

import android.view.View
import androidx.fragment.app.Fragment
import app.screen.DashCorpSplitFragment as PriceHistory

class ViewClickListener(
    private val mode: Int,
    private val fragment: Fragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            // The cast throws ClassCastException if the fragment type does not match the mode.
            0 -> (fragment as PriceHistory).requireActivity().onBackPressed()

            else -> {
                val sdf = fragment as StockDetailFragment
                sdf.rangeType = "2"
                val b = sdf.binding

                // Of the nine range buttons, only idTvTwoYear ends up selected.
                sdf.setButtonSelected(b.idTvOneDay,   false)
                sdf.setButtonSelected(b.idTvWeek,     false)
                sdf.setButtonSelected(b.idTvOneMonth, false)
                sdf.setButtonSelected(b.idTvThreeMonth, false)
                sdf.setButtonSelected(b.idTvSixMonth, false)
                sdf.setButtonSelected(b.idTvOneYear,  false)
                sdf.setButtonSelected(b.idTvFiveYear, false)
                sdf.setButtonSelected(b.idTvTwoYear,  true)
                sdf.setButtonSelected(b.idTvTenYear,  false)

                // The offset -730 is 2 × 365 days back.
                sdf.currentDate  = StockDetailFragment.formatDateOffset(-730)
                sdf.selectedDate = StockDetailFragment.formatDateRange(-1)
                sdf.lastDate     = "3"

                // fetchGraphData receives the three values just stored, so the fragment's fields
                // and the request agree.
                sdf.fetchGraphData(sdf.currentDate!!, sdf.selectedDate!!, sdf.lastDate!!)
            }
        }
    }
}
