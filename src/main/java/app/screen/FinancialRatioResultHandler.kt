/*
 * Turns the result of a period-list request into a date spinner on the given fragment: invoke
 * hands each result to handle, which branches on its status. Errors are logged and close the
 * dialog, and a message containing the timeout string swaps the no-data view for the server-error
 * view. On success, the non-empty period end names fill the spinner, and DateSelectedListener
 * receives the full period list.
 */
package app.screen

import android.view.View
import android.widget.ArrayAdapter
import app.corporate.PeriodSummary
import app.util.AppUtils
import com.dalrotra.fundamentalscreener.R
import app.util.ViewUtils
import app.result.AnyApiResult as ApiResult
import app.result.ApiResult.Status as AppResultEnum
import app.screen.ShareHoldingBodFragment as ChartFragment

class FinancialRatioResultHandler(
    private val fragment: ChartFragment
) : Function1<ApiResult, Unit> {

    override fun invoke(result: ApiResult) { handle(result) }

    private fun handle(result: ApiResult) {
        when (result.status) {
            // Loading is ignored here, so this handler never opens a progress dialog.
            AppResultEnum.LOADING -> {}

            AppResultEnum.ERROR, AppResultEnum.EXCEPTION -> {
                val msg = result.message
                AppUtils.logMessage("getFinancialRatioTypeApi ERROR: $msg")
                AppUtils.dismissDialog()

                // With ignoreCase false the match is case-sensitive, and a null message becomes
                // empty, so it never matches and the visible views stay as they were.
                if (msg.orEmpty().contains(fragment.getString(R.string.timeOutException), false)) {
                    fragment.binding.serverErrorView.idllServerError.visibility = View.VISIBLE
                    ViewUtils.hide(fragment.binding.idNoDataExist.idllNoDataExist)
                }
            }

            AppResultEnum.SUCCESS -> {
                // Null data falls through to the else branch below and hides the date card.
                val dateList = result.data as List<PeriodSummary>?
                ViewUtils.hide(fragment.binding.serverErrorView.idllServerError)
                AppUtils.dismissDialog()

                if (!dateList.isNullOrEmpty()) {
                    val days: MutableList<String> = arrayListOf()
                    // Null or empty names are skipped, so days can be shorter than dateList. With
                    // 3 periods where the second has no name, days holds 2 entries, and spinner
                    // position 1 refers to the third period.
                    dateList.forEach { item -> item.dateEndName?.takeIf { it.isNotEmpty() }?.let(days::add) }

                    val adapter = ArrayAdapter(
                        fragment.requireActivity(),
                        R.layout.spn_view,
                        days
                    ).apply {
                        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    }
                    fragment.binding.idCvDate.visibility = View.VISIBLE
                    fragment.binding.spnDate.adapter = adapter
                    fragment.binding.spnDate.visibility = View.VISIBLE
                    // The listener gets the unfiltered dateList, not the filtered labels.
                    fragment.binding.spnDate.onItemSelectedListener = DateSelectedListener(fragment, dateList)
                } else {
                    ViewUtils.hide(fragment.binding.idCvDate)
                }
            }

            else -> {}
        }
    }
}
