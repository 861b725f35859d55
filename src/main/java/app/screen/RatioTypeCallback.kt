/*
 * Fills the ratio-type spinner of a ProfitLossFragment from an ApiResult holding StatementInfo
 * items. On SUCCESS the server error view and dialog are cleared. A non-empty list shows the ratio
 * card and spinner, whose adapter and RatioSpinnerListener3 share one filtered list, while null or
 * empty data hides the card. On ERROR the message is logged and, only for a timeout, the server
 * error view replaces the no-data view.
 */
package app.screen

import android.view.View
import android.widget.ArrayAdapter
import com.dalrotra.fundamentalscreener.R
import app.result.ApiResult
import app.corporate.StatementInfo
import app.util.ViewUtils
import app.util.AppUtils

class RatioTypeCallback(private val fragment: ProfitLossFragment) : (ApiResult<*>) -> Unit {
    override fun invoke(result: ApiResult<*>) {
        val status = result.status

        when (status) {
            ApiResult.Status.LOADING -> {
                // No action needed
            }
            ApiResult.Status.SUCCESS -> {
                ViewUtils.hide(fragment.binding.serverErrorView.idllServerError)
                AppUtils.dismissDialog()

                // Null data and an empty list both lead to the else branch, which hides the whole
                // ratio card.
                val responseBean = result.data as List<StatementInfo>?
                if (responseBean != null && responseBean.isNotEmpty()) {
                    fragment.binding.idCvRatio.visibility = View.VISIBLE

                    // Blank or null types are dropped here, and the listener below gets the same
                    // filtered list, so spinner positions match list indices.
                    val validRatios = responseBean.filter { !it.statementType.isNullOrEmpty() }
                    val lstRatio = validRatios.mapNotNull { it.statementType.takeIf { t -> t?.isNotEmpty() == true } }

                    // The closed spinner uses the app's spn_view layout, while the open dropdown
                    // uses the platform's simple dropdown row.
                    val resultTypeAdapter = ArrayAdapter(fragment.requireActivity(), R.layout.spn_view, lstRatio).apply {
                        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    }

                    fragment.binding.spnRatio.apply {
                        adapter = resultTypeAdapter
                        visibility = View.VISIBLE
                        onItemSelectedListener = RatioSpinnerListener3(fragment, validRatios)
                    }
                } else {
                    ViewUtils.hide(fragment.binding.idCvRatio)
                }
            }
            ApiResult.Status.ERROR -> {
                val errorMessage = result.message
                AppUtils.logMessage("getFinancialRatioTypeApi ERROR: $errorMessage")
                AppUtils.dismissDialog()
                // Errors other than a timeout leave both the server error and no-data views as
                // they were.
                if (errorMessage.contains(fragment.getString(R.string.timeOutException))) {
                    fragment.binding.serverErrorView.idllServerError.visibility = View.VISIBLE
                    ViewUtils.hide(fragment.binding.idNoDataExist.idllNoDataExist)
                }
            }
            else -> {}
        }
    }
}
