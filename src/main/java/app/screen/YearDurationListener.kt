/*
 * Reacts to a pick in the year-duration spinner by storing the chosen statement's id as the
 * fragment's time and then re-requesting the fundamental results for that period. The statements
 * list must line up with the spinner's entries, because position indexes it directly. Without a
 * connection, it shows a toast and stops after the dialog call. Without stocksDetails or its
 * securityID, it stops silently.
 */
package app.screen

import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.lifecycle.Observer
import app.corporate.StatementInfo
import app.screen.YearDurationFragment as FundaResultsFragment
import app.util.AppUtils
import app.util.ViewUtils
import com.dalrotra.fundamentalscreener.R

class YearDurationListener(
    private val fragment: FundaResultsFragment,
    private val statements: List<StatementInfo>
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        adapterView: AdapterView<*>?,
        itemView: View?,
        position: Int,
        itemId: Long
    ) {
        // Update the fragment's time with the selected statement id
        val stmtStartId = statements[position].id.toString()
        // The time is stored before the connectivity check, so it keeps the new selection even
        // when no request is sent.
        fragment.time = stmtStartId

        if (!ViewUtils.isConnected(fragment.requireActivity())) {
            Toast.makeText(
                fragment.requireActivity(),
                fragment.getString(R.string.check_connection),
                Toast.LENGTH_LONG
            ).show()
            AppUtils.getInstance()
            AppUtils.dismissDialog()
            return
        }

        // Guard against null details or security ID
        val securityId = fragment.stocksDetails?.securityID ?: return

        // Call API
        val viewModel = fragment.viewModel
        // The request passes securityId, the fragment's duration, the just-set time and the
        // language "en". The returned result is observed with the activity as lifecycle owner, and
        // FundaResultHandler applies each update to the fragment.
        viewModel.getStockFundaResults(
            fragment.requireActivity(),
            securityId,
            fragment.duration,
            fragment.time,
            "en"
        )
            .observe(fragment.requireActivity(), Observer(FundaResultHandler(fragment)))

    }

    /**
     * Losing the selection leaves the time and the shown results unchanged.
     */
    override fun onNothingSelected(adapterView: AdapterView<*>?) {
    }

}
