/*
 * Records the chosen period's end date on the share-holding fragment when a period is picked from
 * a list. When the device is online and the fragment has a security ID, it requests holders for
 * that date and passes the result to ShareHoldingHandler.
 */
package app.screen

import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import com.dalrotra.fundamentalscreener.R
import app.corporate.PeriodSummary
import app.util.AppUtils
import app.util.ViewUtils

class DateSelectedListener(private val fragment: ShareHoldingBodFragment, private val items: List<PeriodSummary>) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position indexes items directly, so items must follow the list adapter's order; the date
        // is stored even when offline.
        fragment.dateRange = items[position].dateEnd.toString()
        if (!ViewUtils.isNetworkAvailable(fragment.requireActivity())) {
            Toast.makeText(fragment.requireActivity(),
                fragment.getString(R.string.check_connection), Toast.LENGTH_LONG).show()
            AppUtils.dismissDialog()
        } else {
            fragment.stockDetails?.securityID?.let {
                fragment.viewModel.getBODHolders(fragment.requireActivity(), fragment.dateRange, it).observe(fragment.requireActivity(), androidx.lifecycle.Observer(ShareHoldingHandler(fragment)))
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

}
