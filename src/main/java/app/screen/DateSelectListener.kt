/*
 * Handles a period chosen in ShareHoldingFragment's spinner. It stores the period's end date as
 * the fragment's label. When online and the fragment has a security id, it asks the fragment's
 * view model for shareholding on that date and passes the result to a ShareHoldingCallbackObserver
 * wrapping a ShareHoldingResponseHandler for the fragment.
 */
package app.screen

import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import app.corporate.PeriodOption
import app.util.ViewUtils
import app.util.AppUtils
import com.dalrotra.fundamentalscreener.R

class DateSelectListener(
    private val fragment: ShareHoldingFragment,
    private val dates: List<PeriodOption>
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // dates must follow the spinner's item order, because position indexes it directly.
        val selectedPeriod = dates[position]

        // Set before the network check, so the label changes even when no request is made.
        fragment.label = selectedPeriod.dateEnd.toString()
        if (!ViewUtils.isNetworkAvailable(fragment.requireActivity())) {
            Toast.makeText(
                fragment.requireActivity(),
                fragment.getString(R.string.check_connection),
                Toast.LENGTH_LONG
            ).show()
            // Offline, the toast goes with a dialog dismissal and no request is made.
            AppUtils.dismissDialog()
        } else {
            val stockData = fragment.stockData ?: return
            val securityID = stockData.securityID ?: return

            // ViewModel-based load
            val shareholding = fragment.viewModel.loadShareholding(
                fragment.requireActivity(),
                securityID, fragment.label!!, "en"
            )

            // Observe result
            shareholding
                .observe(
                    fragment.requireActivity(),
                    ShareHoldingCallbackObserver(
                        ShareHoldingResponseHandler(
                            fragment
                        )
                    )
                )
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
