package app.screen

import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import app.result.AnyApiResult as ApiResult
import app.corporate.ProfitLossResponse
import app.util.AppUtils
import app.result.StatusMapper
import app.util.StringUtils
import app.util.ViewUtils
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R
import java.util.ArrayList

/**
 * Handles the profit and loss result for ProfitLossFragment, filling its year spinner and panels.
 */
internal class FinancialRatioCallback2(private val c: ProfitLossFragment) : (ApiResult) -> Unit {
    override fun invoke(p1: ApiResult) {
        val b = p1
         when(StatusMapper.map(b.status)) {
             app.util.ApiStatus.ON_SUCCESS -> {
                ViewUtils.hide(c.binding.serverErrorView.r as LinearLayout)
                AppUtils.instance.dismissDialog()
                val data = b.data as ProfitLossResponse?

                if (data != null) {
                    // plItems is replaced even when displayData is null, which then falls to the
                    // no-data branch.
                    c.plItems = data.displayData
                    AppUtils.instance.logMessage("ResultData : ${Gson().toJson(c.plItems)}")

                    if (c.plItems != null && c.plItems!!.size > 0) {
                        // Runs before the spinner is built, so the first display does not depend
                        // on a year selection.
                        ProfitLossFragment.populateFinancials(this.c)
                        if (c.plItems == null || c.plItems!!.size == 0) {
                            ViewUtils.hide(c.binding.idCvYearDuration)
                        }
                        // The section is shown after the check above, so it stays visible whenever
                        // plItems is non-empty.
                        c.binding.idCvYearDuration.visibility = View.VISIBLE

                        var titleList: ArrayList<String> = ArrayList()

                        // One spinner entry per item in list order, labelled with its year; the
                        // position maps back to plItems by index.
                        for (i in 0 until c.plItems!!.size){
                            titleList.add(c.plItems!![i].dateTime.toString())
                        }

                        val adapter: ArrayAdapter<String> =
                            ArrayAdapter<String>(
                                c.requireActivity(),
                                R.layout.spn_view,
                                titleList
                            )
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        c.binding.spnYearDuration.adapter = adapter
                        c.binding.spnYearDuration.visibility = View.VISIBLE
                        // Android normally fires the selection listener once for the initial item,
                        // so YearSelectionListener runs right after this.
                        c.binding.spnYearDuration.onItemSelectedListener =
                            YearSelectionListener(c)


                        c.binding.idllInfo.visibility = View.VISIBLE
                        ViewUtils.hide(c.binding.idNoDataExist.idllNoDataExist)
                    } else {
                        c.binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                    }
                } else {
                    ViewUtils.hide(c.binding.idllInfo)
                    c.binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                }
            }

            app.util.ApiStatus.ONGOING -> {
                val msg = c.getString(R.string.please_wait)
                AppUtils.instance.showProgressDialog(c.requireActivity(), msg)
            }

            app.util.ApiStatus.ERROR, app.util.ApiStatus.ON_ERROR -> {
                AppUtils.instance.logMessage("getFinancialRatioStatSetApi ERROR: " + b.msg)
                ViewUtils.hide(c.binding.idllInfo)
                c.binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                // A timeout shows the server error view in place of the no-data view; other errors
                // keep the no-data view.
                if (StringUtils.contains(b.msg, c.getString(R.string.timeOutException), false)) {
                    (c.binding.serverErrorView.r as LinearLayout).visibility = View.VISIBLE
                    ViewUtils.hide(c.binding.idNoDataExist.idllNoDataExist)
                }
            }
            else -> {}
        }
    }
}
