/*
 * Applies the returns request result to the stock detail fragment's returns card. On success a
 * null list hides the card. Otherwise the card is shown and, for a non-empty list, entries flagged
 * isNullOrError are dropped and the rest are bound to a one-column grid with a divider decoration.
 * Other statuses log the message, hide the about card, and show the server-error view only when
 * the message contains the timeout string.
 */
package app.screen

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.ReturnsAdapter
import app.result.ApiResult as Resource
import app.result.ApiResult.Status
import app.corporate.ChartPeriod2 as ReturnsResponse
import com.dalrotra.fundamentalscreener.R
import app.util.ViewUtils
import app.util.AppUtils
import app.util.DrawableDivider as DividerDecoration
import com.google.gson.Gson

/** Shows the returns API response in [StockDetailFragment]. */
class ReturnsResponseHandler(
    private val fragment: StockDetailFragment
) : (Resource<List<ReturnsResponse>>) -> Unit {

    override fun invoke(r: Resource<List<ReturnsResponse>>) {
        when (r.status) {
            Status.LOADING -> {}
            Status.SUCCESS -> {
                ViewUtils.hide(fragment.binding.serverErrorView.idllServerError)
                AppUtils.dismissDialog()
                val data = r.data
                if (data == null) {
                    ViewUtils.hide(fragment.binding.idCvReturns)
                    return
                }
                fragment.binding.idCvReturns.visibility = View.VISIBLE
                // removeIf below edits this list in place, so the object held in r.data loses the
                // removed entries too.
                val list = data as MutableList<ReturnsResponse>
                // An empty list leaves the card visible and keeps the RecyclerView's current
                // adapter.
                if (list.size > 0) {
                    // The log is written before filtering, so it still lists the entries that
                    // removeIf then drops.
                    AppUtils.logMessage("ReturnsData : ${Gson().toJson(list)}")
                    list.removeIf { it.isNullOrError }
                    fragment.binding.rvReturns.layoutManager = GridLayoutManager(fragment.requireActivity(), 1)
                    val adapter = ReturnsAdapter(fragment.requireActivity(), list)
                    fragment.binding.rvReturns.addItemDecoration(
                        DividerDecoration(
                            ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.divider)
                        )
                    )
                    fragment.binding.rvReturns.adapter = adapter
                }
            }
            // error states
            else -> {
                // toString turns a null message into "null", so the contains check needs no null
                // guard.
                val msg = r.message.toString()
                AppUtils.logMessage("GetReturnsApi ERROR: $msg")
                ViewUtils.hide(fragment.binding.idCvAbout)
                if (msg.contains(fragment.getString(R.string.timeOutException), ignoreCase = false)) {
                    fragment.binding.serverErrorView.idllServerError.visibility = View.VISIBLE
                }
            }
        }
    }
}
