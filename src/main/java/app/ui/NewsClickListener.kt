/*
 * Kind 0 shows an interstitial for the more-news screen. Every other kind switches
 * StockDetailFragment's chart to the one-year range and fetches its graph data.
 */
package app.ui

import android.view.View
import app.screen.StockDetailFragment
import com.dalrotra.stockscreener.view.activity.MoreNewsActivity

class NewsClickListener(
    val kind: Int,
    val target: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val activity = target as MoreNewsActivity
                ads.InterstitialAds.showAd(activity)
                return
            }

            else -> {}
        }
        // Only kinds other than 0 reach here, because kind 0 returns above; target must then be a
        // StockDetailFragment.
        val fragment = target as StockDetailFragment
        fragment.rangeType = "2"
        val binding = fragment.binding
        // Every range button is cleared and only idTvOneYear is selected, so exactly one range
        // stays highlighted.
        fragment.setButtonSelected(binding.idTvOneDay, false)
        fragment.setButtonSelected(binding.idTvWeek, false)
        fragment.setButtonSelected(binding.idTvOneMonth, false)
        fragment.setButtonSelected(binding.idTvThreeMonth, false)
        fragment.setButtonSelected(binding.idTvSixMonth, false)
        fragment.setButtonSelected(binding.idTvOneYear, true)
        fragment.setButtonSelected(binding.idTvFiveYear, false)
        fragment.setButtonSelected(binding.idTvTwoYear, false)
        fragment.setButtonSelected(binding.idTvTenYear, false)
        // currentDate, selectedDate and lastDate are assigned just before fetchGraphData reads
        // them back, so the fetch uses this click's range.
        fragment.currentDate = StockDetailFragment.formatDateOffset(-365)
        fragment.selectedDate = StockDetailFragment.formatDateRange(-1)
        fragment.lastDate = "2"
        fragment.fetchGraphData(
            fragment.currentDate!!,
            fragment.selectedDate!!,
            fragment.lastDate!!
        )
    }
}
