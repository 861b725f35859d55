/*
 * Handles the three-month range button on StockDetailFragment. It marks that button as the only
 * selected one of the nine range buttons, sets the fragment's range fields and fetches graph data
 * for them.
 */
package app.screen

import android.view.View

class PeriodClickListener(private val fragment: StockDetailFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        with(fragment) {

            // For this range, rangeType and lastDate are both set to "2".
            rangeType = """2"""

            binding.idTvOneDay.apply {
                setButtonSelected(this, false)
            }
            binding.idTvWeek.apply {
                setButtonSelected(this, false)
            }
            binding.idTvOneMonth.apply {
                setButtonSelected(this, false)
            }
            binding.idTvThreeMonth.apply {
                setButtonSelected(this, true)
            }
            binding.idTvSixMonth.apply {
                setButtonSelected(this, false)
            }
            binding.idTvOneYear.apply {
                setButtonSelected(this, false)
            }
            binding.idTvFiveYear.apply {
                setButtonSelected(this, false)
            }
            binding.idTvTwoYear.apply {
                setButtonSelected(this, false)
            }
            binding.idTvTenYear.apply {
                setButtonSelected(this, false)
            }
            // The start value comes from an offset of -90 and the end value from -1;
            // fetchGraphData takes them, followed by lastDate, in that order.
            currentDate = StockDetailFragment.formatDateOffset(-90)



            selectedDate = StockDetailFragment.formatDateRange(-1)
            lastDate  = "2"

            fetchGraphData(currentDate!!, selectedDate!!, lastDate!!)
        }

    }
}
