/*
 * Turns one cash-flow API result into the CashFlowFragment's screen state. On success it stores
 * the display rows in fragment.items, logs them as JSON and hands the fragment to
 * CashFlowFragment.populateCashFlow. It then fills the year spinner with each row's dateTime and
 * attaches a PeriodSpinnerListener for later picks. Loading opens the please-wait progress dialog.
 * Error and exception hide the info block and show either the no-data view or, for timeout
 * messages, the server-error view. A null response shows the no-data view instead.
 */
package app.screen

import android.view.View
import android.view.View.VISIBLE
import android.widget.ArrayAdapter
import app.corporate.CashFlowResponse
import app.result.AnyApiResult as ApiResult
import app.result.ApiResult.Status
import app.util.AppUtils
import app.util.ViewUtils
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R

class RatioStatResponseHandler(public  val fragment: CashFlowFragment) : Function1<ApiResult, Unit> {
    override fun invoke(response: ApiResult) {
        when (response.status) {
            Status.SUCCESS -> {
                val utils: AppUtils = AppUtils.getInstance()
                AppUtils.dismissDialog()
                ViewUtils.hide(fragment.binding.serverErrorView.idllServerError)
                val responseDTO = response.data as CashFlowResponse?
                if (responseDTO != null) {
                    // The items field is set on the fragment first, because populateCashFlow is
                    // passed only the fragment and the spinner loop below reads the list back from
                    // it.
                    fragment.items = responseDTO.getDisplayData()
                    val rs = Gson().toJson(fragment.items)
                    AppUtils.logMessage("ResultData : $rs")

                        if (fragment.items != null && fragment.items!!.size > 0) {
                            CashFlowFragment.populateCashFlow(fragment)

                            if (fragment.items == null || fragment.items!!.size == 0) {
                                ViewUtils.hide(fragment.binding.idCvYearDuration)
                            }

                            fragment.binding.idCvYearDuration.visibility = VISIBLE
                            // Spinner entries follow the order of items one to one, so spinner
                            // position n corresponds to items[n]; for example, three rows give
                            // three date labels at positions 0 to 2.
                            val statements: MutableList<String> = ArrayList()

                            for (i in fragment.items!!.indices) {
                                statements.add(fragment.items!!.get(i).dateTime.toString())
                            }

                            val statementAdapter: ArrayAdapter<String> =
                                ArrayAdapter(fragment.requireActivity(), R.layout.spn_view, statements)
                            statementAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                            fragment.binding.spnYearDuration.setAdapter(statementAdapter)
                            fragment.binding.spnYearDuration.setVisibility(VISIBLE)
                            // Later selections are handled by PeriodSpinnerListener, which
                            // receives the whole fragment rather than the label list.
                            fragment.binding.spnYearDuration
                                .setOnItemSelectedListener(PeriodSpinnerListener(fragment))

                            fragment.binding.idllInfo.setVisibility(VISIBLE)
                            ViewUtils.hide(fragment.binding.idNoDataExist.idllNoDataExist)
                        }
                        else {
                            // This is reached when the response was present but getDisplayData
                            // returned null or an empty list, so nothing is rendered and the
                            // spinner is left untouched.
                            fragment.binding.idNoDataExist.idllNoDataExist.setVisibility(VISIBLE)
                        }

                } else {
                    ViewUtils.hide(fragment.binding.idllInfo)
                    fragment.binding.idNoDataExist.idllNoDataExist.setVisibility(VISIBLE)
                }
            }

            Status.LOADING -> {
                val utils1: AppUtils = AppUtils.getInstance()
                val dialogMsg: String = fragment.getString(R.string.please_wait)
                // The loading state only opens the progress dialog; the SUCCESS branch is where
                // dismissDialog is called before any views are updated.
                AppUtils.showProgressDialog(fragment.requireActivity(), dialogMsg)
            }
            Status.ERROR, Status.EXCEPTION -> {
                AppUtils.getInstance()
                    .Log(
                        fragment.TAG,
                        "getFinancialRatioStatSetApi ERROR: " + response.message
                    )
                ViewUtils.hide(fragment.binding.idllInfo)
                fragment.binding.idNoDataExist.idllNoDataExist.setVisibility(View.VISIBLE)
                // For a timeout message, the no-data view just shown is swapped for the
                // server-error view, so only one of the two stays visible.
                if (response.message.contains(
                        fragment.getString(R.string.timeOutException)
                    )
                ) {
                    fragment.binding.serverErrorView.idllServerError.setVisibility(View.VISIBLE)
                    ViewUtils.hide(fragment.binding.idNoDataExist.idllNoDataExist)
                }
            }
            else -> {}
        }
    }
}
