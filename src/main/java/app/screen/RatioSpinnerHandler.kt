/*
 * Fills the ratio spinner of BalanceSheetFragment from a list of StatementInfo results. On
 * success, each non-empty statement type becomes a spinner entry, and a RatioSpinnerListener2
 * built from the full list handles selection; a null or empty list hides the ratio card. On error,
 * only a timeout message switches the screen to the server error view. Loading has no branch here,
 * yet the dialog is dismissed on every success or failure.
 */
package app.screen

import android.view.View
import android.widget.ArrayAdapter
import app.result.AnyApiResult as ApiResult
import app.result.ApiResult.Status
import app.result.StatusMapper
import app.corporate.StatementInfo
import app.util.AppUtils
import app.util.StringUtils
import app.util.ViewUtils
import com.dalrotra.fundamentalscreener.R

internal class RatioSpinnerHandler(
    private val fragment: BalanceSheetFragment
) : Function1<ApiResult, Unit> {
    override fun invoke(result: ApiResult) {
        when (StatusMapper.map(result.status)) {
            Status.SUCCESS -> {
                val lay_ServerError = fragment.binding.serverErrorView.idllServerError
                ViewUtils.hide(lay_ServerError)
                AppUtils.dismissDialog()
                // Unchecked cast; a null list takes the branch that hides the card.
                val ratios = result.data as List<StatementInfo>?
                if (ratios != null && ratios.size > 0) {
                    fragment.binding.idCvRatio.visibility = View.VISIBLE
                    val data = mutableListOf<String>()
                    // Only statement types with a non-empty name are offered in the spinner
                    ratios.forEach {
                        val statementType = it.statementType
                        if (!statementType.isNullOrEmpty()) {
                            data.add(statementType)
                        }
                    }
                    val ration_adapter = ArrayAdapter<String>(
                        fragment.requireActivity(), R.layout.spn_view, data
                    )
                    // The closed spinner uses spn_view, while the drop-down list uses the
                    // platform's simple spinner item layout.
                    ration_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    fragment.binding.spnRatio.adapter = ration_adapter
                    fragment.binding.spnRatio.visibility = View.VISIBLE
                    fragment.binding.spnRatio.onItemSelectedListener =
                        RatioSpinnerListener2(fragment, ratios)
                } else {
                    ViewUtils.hide(fragment.binding.idCvRatio)
                }
            }
            Status.ERROR, Status.EXCEPTION -> {
                AppUtils.logMessage("getFinancialRatioTypeApi ERROR: ${result.message}")
                AppUtils.dismissDialog()
                // Any other error message leaves both the server error view and the no-data view
                // unchanged.
                if (StringUtils.contains(result.message, fragment.getString(R.string.timeOutException), false)) {
                    fragment.binding.serverErrorView.idllServerError.visibility = View.VISIBLE
                    ViewUtils.hide(fragment.binding.idNoDataExist.idllNoDataExist)
                }
            }
            else -> {}
        }
    }
}
