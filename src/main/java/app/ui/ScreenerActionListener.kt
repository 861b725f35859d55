/*
 * Handles two click behaviors by action code. Code 0 shows an interstitial ad over the screener
 * activity. Any other code moves the stock detail fragment's chart to its five-year range,
 * selecting only that button, and refetches the graph data.
 */
package app.ui

import ads.InterstitialAds
import android.view.View
import app.screen.StockDetailFragment
import com.dalrotra.stockscreener.view.activity.ScreenerDetailsActivity

class ScreenerActionListener(
    val action: Int,
    val target: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val activity = target as ScreenerDetailsActivity
                InterstitialAds.showAd(activity)
            }

            else -> {
                val fragment = target as StockDetailFragment
                fragment.rangeType = "2"
                fragment.setButtonSelected(fragment.binding.idTvOneDay, false)
                fragment.setButtonSelected(fragment.binding.idTvWeek, false)
                fragment.setButtonSelected(fragment.binding.idTvOneMonth, false)
                fragment.setButtonSelected(fragment.binding.idTvThreeMonth, false)
                fragment.setButtonSelected(fragment.binding.idTvSixMonth, false)
                fragment.setButtonSelected(fragment.binding.idTvOneYear, false)
                fragment.setButtonSelected(fragment.binding.idTvFiveYear, true)
                fragment.setButtonSelected(fragment.binding.idTvTenYear, false)
                // The start is 1825 days back (5 × 365). The end date, lastDate "3" and the fetch
                // call match the ten-year branch of RangeSearchClickListener.
                fragment.currentDate = StockDetailFragment.formatDateOffset(-1825)
                fragment.selectedDate = StockDetailFragment.formatDateRange(-1)
                fragment.lastDate =  "3"
                fragment.fetchGraphData(fragment.currentDate!!, fragment.selectedDate!!,  fragment.lastDate!!)

            }
        }
    }
}
