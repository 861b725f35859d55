/*
 * Handles three click behaviors by action code. Codes 0 and 1 open a search screen from the
 * screener activity or from the corporate actions fragment, with animations suppressed. They
 * choose SearchActivity when the target's source contains "loopsystem" and SearchStockNewActivity
 * otherwise. Any other code switches the stock detail fragment's chart to its ten-year range and
 * refetches the graph data.
 */
package app.ui

import android.content.Intent
import android.view.View
import app.screen.CorporateActionsFragment
import app.screen.StockDetailFragment
import com.dalrotra.stockscreener.view.activity.ScreenerDetailsActivity
import com.dalrotra.stockscreener.view.activity.SearchActivity
import com.dalrotra.stockscreener.view.activity.SearchStockNewActivity

class RangeSearchClickListener(
    val action: Int,
    val target: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {

            // ScreenerDetailsActivity
            0 -> {
                val activity = target as ScreenerDetailsActivity
                // A null or empty source falls through to the SearchStockNewActivity launch below.
                // The return skips that launch after SearchActivity has been started.
                activity.source?.let {    if (it.isNotEmpty()) {
                    if (it.contains("loopsystem")) {
                        val searchIntent = Intent(activity, SearchActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        }
                        activity.startActivity(searchIntent)
                        // Passing 0 for both the enter and exit animations, together with
                        // FLAG_ACTIVITY_NO_ANIMATION, makes the screen change without a
                        // transition.
                        activity.overridePendingTransition(0, 0)
                        return
                    }}
                }
                    val searchActivity = Intent(activity, SearchStockNewActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                }
                activity.startActivity(searchActivity)
                activity.overridePendingTransition(0, 0)
            }

            // CorporateActionsFragment
            1 -> {
                val fragment = target as CorporateActionsFragment
                val type  =   fragment.source

                // Uses the same selection rule as code 0, but starts the activity from the
                // fragment and applies the transition override to its host activity.
                if (type != null) {
                    if (type.isNotEmpty()) {
                        if (type.contains("loopsystem")) {
                            val intent = Intent(fragment.requireActivity(), SearchActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            fragment.startActivity(intent)
                            fragment.requireActivity().overridePendingTransition(0, 0)
                            return
                        }
                    }
                }
                    val intent = Intent(fragment.requireActivity(), SearchStockNewActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                fragment.startActivity(intent)
                fragment.requireActivity().overridePendingTransition(0,0)
            }

            // StockDetailFragment
            else -> {
                val fragment = target as StockDetailFragment
                // Exactly one range button ends up selected: the eight others are cleared and the
                // ten-year button is set.
                fragment.rangeType = "2"
                fragment.setButtonSelected(fragment.binding.idTvOneDay, false)
                fragment.setButtonSelected(fragment.binding.idTvWeek, false)
                fragment.setButtonSelected(fragment.binding.idTvOneMonth, false)
                fragment.setButtonSelected(fragment.binding.idTvThreeMonth, false)
                fragment.setButtonSelected(fragment.binding.idTvSixMonth, false)
                fragment.setButtonSelected(fragment.binding.idTvOneYear, false)
                fragment.setButtonSelected(fragment.binding.idTvFiveYear, false)
                fragment.setButtonSelected(fragment.binding.idTvTwoYear, false)
                fragment.setButtonSelected(fragment.binding.idTvTenYear, true)
                // The window starts 3650 days back (10 × 365) through formatDateOffset and ends at
                // formatDateRange(-1). Both dates and lastDate are assigned before fetchGraphData,
                // which reads all three with !!.
                fragment.currentDate = StockDetailFragment.formatDateOffset(-3650)
                fragment.selectedDate = StockDetailFragment.formatDateRange(-1)
                fragment.lastDate =  "3"
                fragment.fetchGraphData(fragment.currentDate!!, fragment.selectedDate!!, fragment.lastDate!!)
            }
        }
    }
}
