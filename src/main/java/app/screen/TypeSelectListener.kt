/*
 * Handles a choice in CashFlowFragment's statement spinner. It stores the item's id as the
 * fragment's label. When online and the fragment has a security id, it logs the request, asks the
 * fragment's view model for cash-flow detail for that label and passes the result to a
 * CashFlowCallbackObserver wrapping a RatioStatResponseHandler for the fragment.
 */
package app.screen

import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import app.corporate.StatementInfo
import app.util.ViewUtils
import app.util.AppUtils
import com.dalrotra.fundamentalscreener.R

class TypeSelectListener(
    private val fragment: CashFlowFragment,
    private val items: List<StatementInfo>
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // items must match the spinner's order, because position indexes it directly.
        val selectedPeriod = items[position]
        // Set before the network check, so the label changes even when no request is made.
        fragment.label = selectedPeriod.id.toString()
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

            AppUtils.logMessage("securityID :  $securityID  selectRatio :  ${fragment.label} ratioCat : ${fragment.subtitle}")

            // ViewModel-based load
            val cashFlowDetail = fragment.viewModel.loadCashFlowDetail(
                fragment.requireActivity(), securityID, fragment.label!!, "en"
            )

            // Observe result
            cashFlowDetail.observe(
                fragment.requireActivity(),
                CashFlowCallbackObserver(RatioStatResponseHandler(fragment))
            )
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
