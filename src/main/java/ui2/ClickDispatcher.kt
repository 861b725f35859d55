/*
 * Handles clicks for two screens chosen by kind. Kind 1 acts as a back button for the buy-back
 * fragment, and any other kind selects the one-day range on the stock detail fragment and starts a
 * reload.
 */
package ui2

import android.view.View
import app.screen.BuyBackFragment
import app.screen.OverViewClickCoroutine
import app.screen.StockDetailFragment
import app.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ClickDispatcher(
    private val kind: Int,
    private val target: Any,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            1 -> {
                val f = target as BuyBackFragment
                val requireActivity1 = f.requireActivity()
                requireActivity1.onBackPressed()
            }

            else -> {
                // Only the one-day tab is marked selected and every other range tab is cleared, so
                // just one range shows as selected after the click.
                val fragment = target as StockDetailFragment
                fragment.selectedRange = "1"
                fragment.setRangeSelected(fragment.binding.idTvOneDay, true)
                fragment.setRangeSelected(fragment.binding.idTvWeek, false)
                fragment.setRangeSelected(fragment.binding.idTvOneMonth, false)
                fragment.setRangeSelected(fragment.binding.idTvThreeMonth, false)
                fragment.setRangeSelected(fragment.binding.idTvSixMonth, false)
                fragment.setRangeSelected(fragment.binding.idTvOneYear, false)
                fragment.setRangeSelected(fragment.binding.idTvFiveYear, false)
                fragment.setRangeSelected(fragment.binding.idTvTwoYear, false)
                fragment.setRangeSelected(fragment.binding.idTvTenYear, false)
                // Both dates use offset 0 and are stored on the fragment before the coroutine is
                // launched with that fragment, so they are already set when the load starts.
                fragment.fromDate = StockDetailFragment.formatDateOffset(0)
                fragment.toDate = StockDetailFragment.formatDateRange(0)
                AppUtils.logMessage("fromDate : " + fragment.fromDate + " toDate : " + fragment.toDate + " ")
                // Each click creates a new scope on the IO dispatcher, so every tap starts its own
                // load.
                CoroutineScope(Dispatchers.IO).launch(block = OverViewClickCoroutine(fragment, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
