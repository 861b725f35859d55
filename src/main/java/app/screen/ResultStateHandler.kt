/*
 * Turns each ApiResult it receives into view changes on the balance sheet fragment, so it can be
 * passed wherever an (ApiResult) -> Unit callback is expected. On success it stores the response's
 * displayData in the fragment's items, calls populateBalanceSheet, and fills a year spinner that
 * gets a YearlyDurationSpinnerListener. On loading it shows a progress dialog. The two failure
 * statuses show the no-data view, or the server-error view when the message contains the timeout
 * string.
 */
package app.screen

import android.view.View
import android.widget.ArrayAdapter
import app.corporate.BalanceSheetResponse
import app.util.AppUtils
import app.util.AppUtils.logMessage
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R
import app.result.ApiResult
import app.util.StringUtils
import app.util.ViewUtils

/**
 * Every branch reaches views through fragment.binding, so this may only be invoked after that
 * binding is set up.
 */
class ResultStateHandler(private val fragment: BalanceSheetFragment) : Function1<ApiResult<*>, Unit> {

    override fun invoke(resource: ApiResult<*>) {
        // 0: data loaded, 1: loading, 2 and 3: request failed
        when (resource.status.ordinal) {
            0 -> {
                ViewUtils.hide(fragment.binding.serverErrorView.idllServerError)
                // Dismisses the dialog opened by the loading branch before any content is shown.
                AppUtils.dismissDialog()
                // A null payload counts as no data: the info section is hidden and the no-data
                // view is shown.
                if (resource.data != null) {
                    val response = resource.data as BalanceSheetResponse?
                    fragment.items = response!!.displayData
                    logMessage("ResultData : " + Gson().toJson(fragment.items))
                    if (fragment.items != null && fragment.items!!.isNotEmpty()) {
                        BalanceSheetFragment.populateBalanceSheet(fragment)
                        if (fragment.items == null || fragment.items!!.size == 0) {
                            ViewUtils.hide(fragment.binding.idCvYearDuration)
                        }
                        fragment.binding.idCvYearDuration.visibility = View.VISIBLE
                        // Adds one entry per item in item order, so a spinner position equals an
                        // index into fragment.items. With three items, positions 0, 1 and 2 show
                        // the dateTime of items 0, 1 and 2.
                        val strings: MutableList<String> = ArrayList()
                        for (i in 0 until fragment.items!!.size) strings.add(
                            java.lang.String.valueOf(
                                fragment.items!![i].dateTime
                            )
                        )
                        val ad = ArrayAdapter(
                            fragment.d0(),
                            R.layout.spn_view, strings
                        )
                        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        fragment.binding.spnYearDuration.adapter = ad
                        fragment.binding.spnYearDuration.visibility = View.VISIBLE
                        // Set after the adapter, so any selection callback already sees the filled
                        // spinner.
                        fragment.binding.spnYearDuration.onItemSelectedListener =
                            YearlyDurationSpinnerListener(fragment)
                        fragment.binding.idllInfo.visibility = View.VISIBLE
                        ViewUtils.hide(fragment.binding.idNoDataExist.idllNoDataExist)
                    } else {
                        fragment.binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                    }
                } else {
                    ViewUtils.hide(fragment.binding.idllInfo)
                    fragment.binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                }
            }
            1 -> AppUtils.showProgressDialog(
                fragment.d0(),
                fragment.getString(R.string.please_wait)
            )
            2 -> {
                logMessage("getFinancialRatioStatSetApi ERROR: " + resource.message)
                ViewUtils.hide(fragment.binding.idllInfo)
                fragment.binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                // The third argument is passed as false. When the message contains the
                // timeOutException string, the server-error view replaces the no-data view shown
                // just above.
                if (StringUtils.contains(
                        resource.message,
                        fragment.getString(R.string.timeOutException),
                        false
                    )
                ) {
                    fragment.binding.serverErrorView.idllServerError.visibility = View.VISIBLE
                    ViewUtils.hide(fragment.binding.idNoDataExist.idllNoDataExist)
                }
            }
            // Handled in the same way as the previous failure status.
            3 -> {
                logMessage("getFinancialRatioStatSetApi ERROR: " + resource.message)
                ViewUtils.hide(fragment.binding.idllInfo)
                fragment.binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                if (StringUtils.contains(
                        resource.message,
                        fragment.getString(R.string.timeOutException),
                        false
                    )
                ) {
                    fragment.binding.serverErrorView.idllServerError.visibility = View.VISIBLE
                    ViewUtils.hide(fragment.binding.idNoDataExist.idllNoDataExist)
                }
            }
        }
    }
}
