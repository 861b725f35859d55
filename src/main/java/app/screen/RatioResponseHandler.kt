/*
 * Handles the result of the ratio statement-type request for the fragment. LOADING does nothing.
 * SUCCESS fills the ratio spinner, and every other status logs the message and may show the
 * server-error view. On success a null or empty list hides the ratio card; otherwise the non-empty
 * statement types become the spinner titles, and a RatioSelectedListener gets the same filtered
 * entries. The progress dialog is dismissed on success and on error.
 */
package app.screen

import android.view.View
import android.widget.ArrayAdapter
import app.result.ApiResult as Resource
import app.result.ApiResult.Status
import app.corporate.StatementInfo
import app.screen.FundaGrowthFragment as FinancialRatioFragment
import com.dalrotra.fundamentalscreener.R
import app.util.ViewUtils
import app.util.AppUtils

/** API-response wiring for [FinancialRatioFragment]. */
class RatioResponseHandler(
    private val fragment: FinancialRatioFragment
) : (Resource<List<StatementInfo>>) -> Unit {
    override fun invoke(r: Resource<List<StatementInfo>>) {
        when (r.status) {
            Status.LOADING -> Unit
            Status.SUCCESS -> {
                ViewUtils.hide(fragment.binding.serverErrorView.idllServerError)
                AppUtils.dismissDialog()
                val data = r.data
                if (data.isNullOrEmpty()) {
                    ViewUtils.hide(fragment.binding.idCvRatio)
                    return
                }

                fragment.binding.idCvRatio.visibility = View.VISIBLE
                // Entries with a null or empty statementType are dropped from both the titles and
                // the list given to the listener, so spinner positions line up with its indices.
                val shown = data.filter { it.statementType?.takeIf(String::isNotEmpty) != null }
                // This uses the same takeIf check as the filter, so titles keeps the order of
                // shown and has the same size; types "A", "", null, "B" give titles "A", "B".
                val titles = shown.mapNotNull { it.statementType?.takeIf(String::isNotEmpty) }
                ArrayAdapter(
                    fragment.requireActivity(),
                    R.layout.spn_view,
                    titles
                ).apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
                    .also {
                        fragment.binding.spnRatio.apply {
                            adapter = it
                            visibility = View.VISIBLE
                            // The listener gets the filtered list matching the titles.
                            onItemSelectedListener = RatioSelectedListener(fragment, shown)
                        }
                    }
            }
            // error states
            else -> {
                // Kotlin's toString on a null message gives the text "null", so the contains check
                // below still runs without a null check.
                val msg: String = r.message.toString()
                AppUtils.logMessage("getFinancialRatioTypeApi ERROR: $msg")
                AppUtils.dismissDialog()
                // The match is case-sensitive. Only a message containing the timeout string swaps
                // the no-data view for the server-error view; other errors leave both views as
                // they are.
                if (msg.contains(fragment.getString(R.string.timeOutException), ignoreCase = false)) {
                    fragment.binding.serverErrorView.idllServerError.visibility = View.VISIBLE
                    ViewUtils.hide(fragment.binding.idNoDataExist.idllNoDataExist)
                }
            }
        }
    }
}
