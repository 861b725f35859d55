/*
 * Turns a financial-ratio API result into the ratio screen's state. On success it fills the
 * spinner with the statement-type names and installs a selection listener over the result list. On
 * failure it logs the message and shows the server-error view only for a timeout. A loading result
 * changes nothing.
 */
package app.screen

import android.view.View
import android.widget.ArrayAdapter

import com.dalrotra.fundamentalscreener.R

import app.util.hide
import app.corporate.StatementInfo as FinancialRatioType
import app.result.ApiResult as Result
import app.result.ApiResult.Status
import app.util.AppUtils

import java.util.ArrayList

class RatioResponseHandler2(private val fragment: FundaRatioFragment) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // The argument must be an ApiResult; any other value throws a ClassCastException here, so
        // this handler only fits sources that emit that type.
        val httpResult = it as Result<*>
        when (httpResult.status) {
            Status.SUCCESS -> {
                fragment.binding.serverErrorView.idllServerError.hide()
                AppUtils.dismissDialog()
                val financialStatementTypes = httpResult.data
                // A null or empty payload hides the ratio card instead of showing an empty
                // spinner.
                if (financialStatementTypes != null && (financialStatementTypes as List<*>).size > 0) {
                    fragment.binding.idCvRatio.visibility = View.VISIBLE
                    val idName = ArrayList<String>()
                    for (i in financialStatementTypes.indices) {
                        val statementType = (financialStatementTypes[i] as FinancialRatioType).statementType
                        // Null or empty statement types are left out of the spinner names.
                        if (statementType != null && statementType.isNotEmpty()) {
                            idName.add(statementType)
                        }
                    }
                    val idNameAdapter = ArrayAdapter(
                        fragment.requireActivity(),
                        R.layout.spn_view,
                        idName
                    )
                    idNameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    fragment.binding.spnRatio.adapter = idNameAdapter
                    fragment.binding.spnRatio.visibility = View.VISIBLE
                    // The listener is given the whole result list cast to StatementInfo items, not
                    // the filtered name list.
                    fragment.binding.spnRatio.onItemSelectedListener = IdSpinnerListener(fragment, financialStatementTypes as List<FinancialRatioType>)
                } else {
                    fragment.binding.idCvRatio.hide()
                }
            }
            Status.LOADING -> {}
            else -> {
                val stringResponse = httpResult.message
                AppUtils.logMessage("getFinancialRatioTypeApi ERROR: $stringResponse")
                AppUtils.dismissDialog()
                // The match is case-sensitive (ignoreCase false); any other error message leaves
                // the views as they were.
                if (stringResponse.contains(fragment.getString(R.string.timeOutException), false)) {
                    fragment.binding.serverErrorView.idllServerError.visibility = View.VISIBLE
                    fragment.binding.idNoDataExist.idllNoDataExist.hide()
                }
            }
        }
    }

}
