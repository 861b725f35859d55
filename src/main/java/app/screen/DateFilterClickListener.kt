/*
 * Switches StockDetailFragment's chart to its week range. It sets rangeType to "2", marks idTvWeek
 * as the only selected one of the nine range buttons, stores new currentDate, selectedDate and
 * lastDate on the host, and then calls fetchGraphData with those fields. The call reads the values
 * just assigned, so it must stay after the three assignments.
 */
package app.screen

import android.view.View

class DateFilterClickListener(private val host: StockDetailFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        host.rangeType = "2"
        host.setButtonSelected(host.binding.idTvOneDay, false)
        host.setButtonSelected(host.binding.idTvWeek, true)
        host.setButtonSelected(host.binding.idTvOneMonth, false)
        host.setButtonSelected(host.binding.idTvThreeMonth, false)
        host.setButtonSelected(host.binding.idTvSixMonth, false)
        host.setButtonSelected(host.binding.idTvOneYear, false)
        host.setButtonSelected(host.binding.idTvFiveYear, false)
        host.setButtonSelected(host.binding.idTvTwoYear, false)
        host.setButtonSelected(host.binding.idTvTenYear, false)
        host.currentDate = StockDetailFragment.formatDateOffset(-7)
        host.selectedDate = StockDetailFragment.formatDateRange(-1)
        host.lastDate = "1"
        host.fetchGraphData(host.currentDate!!, host.selectedDate!!, host.lastDate!!)
    }
}
