/*
 * Runs on each spinner selection in ProfitLossFragment. It stores the chosen statement's id as the
 * owner's filterText. When online and the owner has a security id, it then requests the
 * profit-and-loss statement set for that filter and observes the result with a
 * FinancialRatioCallback2 wrapped in an Observer.
 */
package app.screen

import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import app.corporate.StatementInfo
import app.screen.ProfitLossFragment as RatioFragment3
import app.screen.FinancialRatioCallback2 as RatioResultHandler
import androidx.lifecycle.Observer as RatioCallback
import app.util.AppUtils
import com.dalrotra.fundamentalscreener.R
import app.util.ViewUtils

internal class RatioSpinnerListener3(
    private val owner: RatioFragment3,
    private val ratios: List<StatementInfo>
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position indexes ratios directly, so ratios must line up with the spinner's entries. An
        // index out of range throws.
        val selectedId = ratios[position].getId().toString()
        // filterText is set before the network check, so it keeps the new selection even when
        // offline and no request is made.
        owner.filterText = selectedId
        val context = owner.requireActivity()
        if (!ViewUtils.isNetworkConnected(owner.requireActivity())){
            Toast.makeText(owner.requireActivity(),
                owner.getString(R.string.check_connection), Toast.LENGTH_LONG).show()
            // When offline, any open progress dialog is dismissed and nothing is requested.
            AppUtils.dismissDialog()
            return
        }
            owner.stockDetails?.let {
                it.getSecurityID()?.let {
                    val loadingMsg = "securityID :  " + it+"  selectRatio :  "+owner.filterText+" ratioCat : "+owner.defaultValue
                    AppUtils.logMessage(loadingMsg)
                    val liveData = owner.viewModel.getProfitLossStatementSet(
                        context,
                        it,
                        owner.filterText,
                        "en"
                    )
                    // Each selection adds a new observer bound to the fragment's view lifecycle;
                    // it is removed when the view is destroyed.
                    liveData.observe(
                        owner.viewLifecycleOwner,
                        RatioCallback(
                            RatioResultHandler(owner)
                        )
                    )
                }
            }
        }

        /**
         * When nothing is selected, filterText and the shown data stay as they were.
         */
        override fun onNothingSelected(parent: AdapterView<*>?) {
            // no-op
        }
}
