/*
 * Reacts to each result of the YearDurationFragment duration request. LOADING opens a progress
 * dialog, and either error status shows the no-data view, or the server error view when the
 * message contains the timeout text. SUCCESS fills the duration spinner with the non-empty
 * statement types and attaches a YearDurationListener holding the full result list.
 */
package app.screen

import android.view.View
import android.widget.ArrayAdapter
import app.util.ViewUtils
import app.corporate.StatementInfo
import app.result.AnyApiResult as ApiResult
import app.result.ApiResult.Status as ApiStatus
import app.util.AppUtils
import com.dalrotra.fundamentalscreener.R

/**
 * Implements Function1, so it can be passed anywhere an (ApiResult) -> Unit is expected.
 */
class ResponseHandler2 (val fragment: YearDurationFragment) : Function1<ApiResult, Unit> {
    override fun invoke(apiResult: ApiResult) {
        val UI = fragment.binding
        when (apiResult.status) {
            ApiStatus.LOADING -> {
                AppUtils.showProgressDialog(fragment.requireActivity(), fragment.getString(R.string.please_wait))
            }

            // Both error statuses share one path, and the no-data view is shown first.
            ApiStatus.EXCEPTION,
            ApiStatus.SERVER_ERROR -> {
                AppUtils.logMessage("getFundaResultTypeApi ERROR: ${apiResult.message}")
                ViewUtils.hide(UI.idCvDuration)
                UI.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                // If the message contains the timeout string, the server error view replaces the
                // no-data view, so only one of the two stays visible.
                if (apiResult.message.contains(
                        fragment.getString(
                            R.string.timeOutException)
                    )
                ) {
                    UI.serverErrorView.idllServerError.visibility = View.VISIBLE
                    ViewUtils.hide(UI.idNoDataExist.idllNoDataExist)
                }
            }

            ApiStatus.SUCCESS -> {
                ViewUtils.hide(UI.serverErrorView.idllServerError)
                AppUtils.dismissDialog()

                // An unchecked cast: data must be a List or null, and its elements are only
                // checked when read as StatementInfo.
                @Suppress("UNCHECKED_CAST")
                val durationsDataList =
                    apiResult.data as List<StatementInfo>?

                if (durationsDataList != null && durationsDataList.size > 0) {
                    UI.idCvDuration.visibility = View.VISIBLE
                    ViewUtils.hide(UI.idNoDataExist.idllNoDataExist)

                    // Collect the non-empty statement types for the spinner
                    val yearList = ArrayList<String>()
                    for (stmtData: StatementInfo in durationsDataList) {
                        stmtData.statementType?.let {
                            if (it.isNotEmpty()) {
                                yearList.add(it)
                            }
                        }
                    }

                    // Setup spinner adapter
                    val adapter = ArrayAdapter(fragment.requireActivity(), R.layout.spn_view, yearList)
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    UI.spnDuration.adapter = adapter
                    UI.spnDuration.visibility = View.VISIBLE

                    // Set selection listener
                    UI.spnDuration.onItemSelectedListener = YearDurationListener(fragment, durationsDataList)


                } else {
                    ViewUtils.hide(UI.idCvDuration)
                    UI.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                }
            }
            else -> {}

        }
    }
}
