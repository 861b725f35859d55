/*
 * Turns the result of a fundamentals request into the results screen of a YearDurationFragment:
 * invoke passes each result to handle, which switches on its status. Loading opens a progress
 * dialog. Errors, and successes with no data, hide the result, year-duration and info sections and
 * show the no-data view; on a timeout message the server-error view replaces it. A non-empty
 * success stores displayData in fragment.results, has populateResults draw it, and builds the
 * year-duration spinner from the same list.
 */
package app.screen

import android.view.View
import android.widget.ArrayAdapter
import app.corporate.ProfitLossResponse2
import app.util.AppUtils
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R
import app.util.ViewUtils
import app.result.AnyApiResult as ApiResult
import app.result.ApiResult.Status as AppResultEnum

class FundaResultHandler(private val fragment: YearDurationFragment) : Function1<ApiResult, Unit> {
    override fun invoke(result: ApiResult) { handle(result) }

    private fun handle(result: ApiResult) {
        when (result.status) {
            AppResultEnum.LOADING -> {
                AppUtils.showProgressDialog(
                    fragment.requireActivity(),
                    fragment.getString(R.string.please_wait)
                )
            }

            AppResultEnum.ERROR, AppResultEnum.EXCEPTION -> {
                AppUtils.logMessage(
                    "getFundaResultApi ERROR: " + result.message
                )
                ViewUtils.hide(fragment.binding.idllResultDataView)
                ViewUtils.hide(fragment.binding.idCvYearDuration)
                ViewUtils.hide(fragment.binding.idllInfo)
                fragment.binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE

                // Order matters: the no-data view is shown first and then hidden again only when
                // the message contains the timeout text (case-sensitive), so a timeout shows only
                // the server-error view.
                if (result.message.orEmpty().contains(fragment.getString(R.string.timeOutException), false)) {
                    fragment.binding.serverErrorView.idllServerError.visibility = View.VISIBLE
                    ViewUtils.hide(fragment.binding.idNoDataExist.idllNoDataExist)
                }
            }

            AppResultEnum.SUCCESS -> {
                AppUtils.dismissDialog()
                ViewUtils.hide(fragment.binding.serverErrorView.idllServerError)

                if (result.data != null) {
                    // Data of any other type throws ClassCastException here.
                    val raw = result.data as ProfitLossResponse2
                    // fragment.results is the state that populateResults and the spinner listener
                    // are handed through the fragment, so it is set before either runs.
                    fragment.results = raw.displayData
                    AppUtils.logMessage("ResultData : " + Gson().toJson(fragment.results))

                    // An empty displayData list is treated the same as missing data and takes the
                    // else branch.
                    if (fragment.results != null && fragment.results!!.isNotEmpty()) {
                        fragment.binding.idllResultDataView.visibility = View.VISIBLE
                        fragment.binding.idllInfo.visibility = View.VISIBLE
                        fragment.binding.idRvFundaRatio.visibility = View.VISIBLE
                        ViewUtils.hide(fragment.binding.idNoDataExist.idllNoDataExist)

                        // populateResults is static and takes the fragment, so it reads the
                        // results stored just above.
                        YearDurationFragment.populateResults(fragment)

                        if (fragment.results == null || fragment.results!!.isEmpty()) {
                            ViewUtils.hide(fragment.binding.idCvYearDuration)
                        }

                        // The year-duration card is shown here no matter what the check above
                        // found.
                        fragment.binding.idCvYearDuration.visibility = View.VISIBLE

                        val labels: MutableList<String> = ArrayList()
                        // Exactly one label per result, in list order, so spinner position i
                        // matches fragment.results[i]; for example, 4 results give 4 labels at
                        // positions 0 to 3.
                        for (i in fragment.results!!.indices) {
                            labels.add(fragment.results!![i].dateTime.toString())
                        }

                        val adapter: ArrayAdapter<String> = ArrayAdapter(
                            fragment.requireActivity(),
                            R.layout.spn_view,
                            labels
                        )
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

                        fragment.binding.spnYearDuration.adapter = adapter
                        fragment.binding.spnYearDuration.visibility = View.VISIBLE
                        // The listener is given the fragment rather than the labels, so it works
                        // from fragment.results.
                        fragment.binding.spnYearDuration.onItemSelectedListener =
                            OtherDurationSpinnerListener(fragment)

                    } else {
                        // Unlike the error and null-data paths, an empty list also hides idTvTime.
                        ViewUtils.hide(fragment.binding.idllResultDataView)
                        ViewUtils.hide(fragment.binding.idTvTime)
                        ViewUtils.hide(fragment.binding.idCvYearDuration)
                        ViewUtils.hide(fragment.binding.idllInfo)
                        fragment.binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                    }
                } else {
                    // Null data gets the same views as an error, but without the timeout check.
                    ViewUtils.hide(fragment.binding.idllResultDataView)
                    ViewUtils.hide(fragment.binding.idCvYearDuration)
                    ViewUtils.hide(fragment.binding.idllInfo)
                    fragment.binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                }
            }

            else -> {}
        }
    }
}
