/*
 * Reloads the graph when the user picks a period from the spinner. The chosen period becomes the
 * activity's default range, and graph data for the current stock is requested and handed to a
 * GraphResultHandler.
 */
package app.ui

import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import app.corporate.LabelValue
import app.util.isNetworkAvailable
import app.util.AppUtils
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.view.activity.GraphActivity

class GraphPeriodListener(
    val activity: GraphActivity,
    val periods: List<LabelValue>
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>?,
        selectedOption: View?,
        position: Int,
        id: Long
    ) {
        // Falls back to a range of 5 when the selected period has no value.
        activity.defaultRange = periods[position].getValue()?.toInt() ?: 5
        activity.stockId?.let {
            if (it.isNotEmpty()) {
                // When offline, a toast is shown and the progress dialog is hidden, and no request
                // is made.
                if (!activity.isNetworkAvailable()) {
                    Toast.makeText(activity, activity.getString(R.string.check_connection), Toast.LENGTH_LONG).show()
                    AppUtils.hideProgressDialog()
                } else {
                    // The activity is the lifecycle owner, and each emitted result goes to a new
                    // GraphResultHandler.
                    activity.viewModel.getCommonGraphData(activity, it, activity.defaultRange)
                        .observe(activity) { result -> GraphResultHandler(activity)(result) }
                }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
