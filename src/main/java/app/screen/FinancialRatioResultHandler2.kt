/*
 * Updates the shareholding-pattern screen from an API result, choosing the path by the status code
 * from StatusMapper. On success it hides the server-error view, dismisses the progress dialog and
 * turns the data into display items stored in fragment.holdingItems. If there are items, it binds
 * them and fills the year-duration spinner with each item's end date; otherwise it shows the
 * no-data view. Loading opens the progress dialog, and error codes dismiss it, log the message,
 * and show the no-data view, or the server-error view when the message holds the timeout text.
 */
package app.screen

import android.view.View
import android.widget.ArrayAdapter
import app.result.AnyApiResult as ApiResult
import app.util.AppUtils
import app.util.ErrorLogHelper
import app.corporate.ShareholdingPattern
import app.result.StatusMapper
import app.util.StringUtils
import app.util.ViewUtils
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R

internal class FinancialRatioResultHandler2(private val fragment: ShareHoldingPatternFragment) :
    (ApiResult) -> Unit {
    override fun invoke(r: ApiResult) {
        // 0: success, 1: loading, 2 and 3: errors
        when (StatusMapper.toCode(r.status)) {
            // Success path; the cast below assumes the data is a ShareholdingPattern, and any
            // other type throws ClassCastException.
            0 -> {
                val view = fragment.binding.serverErrorView.idllServerError
                ViewUtils.hide(view)
                AppUtils.instance.dismissDialog()
                val data = r.data
                if (data != null) {
                    // The list is stored on the fragment before the rest of this branch reads it
                    // back through fragment.holdingItems.
                    fragment.holdingItems =
                        (data as ShareholdingPattern).getDisplayData()
                    (
                            AppUtils.instance.logMessage(
                                "ResultData : " + Gson().toJson(fragment.holdingItems)
                            )
                            )
                    // A null list counts as size 0, so it takes the no-data branch below.
                    if ((fragment.holdingItems?.size ?: 0) > 0) {
                        fragment.bindHoldingData()
                        if (fragment.holdingItems == null || fragment.holdingItems?.size == 0) ViewUtils.hide(fragment.binding.idCvYearDuration)
                        fragment.binding.idCvYearDuration.visibility = View.VISIBLE

                        val spinnerList = ArrayList<String>()

                        // Spinner positions follow holdingItems order, so position i shows
                        // holdingItems[i]; for example, three items give end dates at positions 0
                        // to 2.
                        for (i in 0 until fragment.holdingItems?.size!!.toInt()) {

                            spinnerList.add(fragment.holdingItems!![i].dateEnd.toString())
                        }

                        // The closed spinner uses the app's spn_view layout, and the open list
                        // uses the platform's dropdown item layout.
                        val yearDuration = ArrayAdapter<String>(
                            fragment.requireActivity(),
                            R.layout.spn_view, spinnerList
                        )
                        yearDuration.setDropDownViewResource(
                            android.R.layout.simple_spinner_dropdown_item
                        )

                        fragment.binding.spnYearDuration.adapter = yearDuration
                        fragment.binding.spnYearDuration.visibility = View.VISIBLE

                        // The listener is built with the same fragment, so it works against the
                        // state this handler has just stored.
                        val yearDurationListener = MonthSpinnerListener(fragment)

                        fragment.binding.spnYearDuration.onItemSelectedListener =
                            yearDurationListener
                        fragment.binding.idllInfo.visibility = View.VISIBLE
                        ViewUtils.hide(fragment.binding.idNoDataExist.idllNoDataExist)
                    } else {
                        // Data is present but has no items; unlike the null-data branch, idllInfo
                        // is left as it was.
                        ViewUtils.hide(fragment.binding.idTvTime)
                        fragment.binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                    }
                } else {
                    // A success with null data hides the info section and shows the no-data view.
                    ViewUtils.hide(fragment.binding.idllInfo)
                    fragment.binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                }
            }

            // Only the loading state opens the dialog; the success and error branches dismiss it.
            1 -> {
                val message = fragment.getString(R.string.please_wait)
                AppUtils.instance.showProgressDialog(
                    fragment.requireActivity(), message
                )
            }

            // Status codes 2 and 3 are handled the same way.
            2, 3 -> {
                AppUtils.instance.dismissDialog()
                ErrorLogHelper.log(
                    StringBuilder("getFinancialRatioStatSetApi ERROR: "),
                    r.message,
                    AppUtils.instance
                )
                ViewUtils.hide(fragment.binding.idllInfo)
                fragment.binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                // When the message contains the timeout string resource, the server-error view
                // replaces the no-data view that was just shown.
                val apiError =
                    StringUtils.contains(
                        r.message, fragment.getString(R.string.timeOutException), false
                    )
                if (apiError == true) {
                    val serverError = fragment.binding.serverErrorView.idllServerError
                    serverError.visibility = View.VISIBLE
                    ViewUtils.hide(fragment.binding.idNoDataExist.idllNoDataExist)
                }
            }

        }
    }
}
