/*
 * Applies a profit-and-loss API result to ProfitLossFragment and is used as a function of
 * ApiResult. On success it stores displayData in fragment.plItems and has
 * ProfitLossFragment.populateFinancials fill the view from it. It then fills the year spinner with
 * one entry per item's dateTime and sets a YearSelectionListener on it. A null response or an
 * empty list shows the no-data panel, and ONGOING shows a progress dialog. Errors hide the info
 * block and show either the no-data panel or, for a timeout message, the server error view.
 */
package app.screen

import android.view.View
import android.widget.ArrayAdapter
import app.result.AnyApiResult as ApiResult
import app.corporate.ProfitLossResponse
import app.util.AppUtils
import app.result.StatusMapper
import app.util.StringUtils
import app.util.ViewUtils
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R
import java.util.ArrayList

internal class FinancialRatioCallback2(private val fragment: ProfitLossFragment) : (ApiResult) -> Unit {
    override fun invoke(result: ApiResult) {
         when(StatusMapper.map(result.status)) {
             app.util.ApiStatus.ON_SUCCESS -> {
                ViewUtils.hide(fragment.binding.serverErrorView.root)
                AppUtils.instance.dismissDialog()
                val data = result.data as ProfitLossResponse?

                if (data != null) {
                    // plItems must be set first, because populateFinancials and the spinner code
                    // below read it from the fragment.
                    fragment.plItems = data.displayData
                    AppUtils.instance.logMessage("ResultData : ${Gson().toJson(fragment.plItems)}")

                    if (fragment.plItems != null && fragment.plItems!!.size > 0) {
                        ProfitLossFragment.populateFinancials(this.fragment)
                        if (fragment.plItems == null || fragment.plItems!!.size == 0) {
                            ViewUtils.hide(fragment.binding.idCvYearDuration)
                        }
                        fragment.binding.idCvYearDuration.visibility = View.VISIBLE

                        var titleList: ArrayList<String> = ArrayList()

                        // Titles are built in plItems order, so spinner position i matches
                        // plItems[i]: for example, three items give positions 0 to 2.
                        for (i in 0 until fragment.plItems!!.size){
                            titleList.add(fragment.plItems!![i].dateTime.toString())
                        }

                        val adapter: ArrayAdapter<String> =
                            ArrayAdapter<String>(
                                fragment.requireActivity(),
                                R.layout.spn_view,
                                titleList
                            )
                        // spn_view styles the closed spinner, and the platform layout styles the
                        // drop-down rows.
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        fragment.binding.spnYearDuration.adapter = adapter
                        fragment.binding.spnYearDuration.visibility = View.VISIBLE
                        // A new YearSelectionListener built with the fragment handles the year
                        // chosen in the spinner.
                        fragment.binding.spnYearDuration.onItemSelectedListener =
                            YearSelectionListener(fragment)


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

            // The success branch closes the progress dialog opened here.
            app.util.ApiStatus.ONGOING -> {
                val msg = fragment.getString(R.string.please_wait)
                AppUtils.instance.showProgressDialog(fragment.requireActivity(), msg)
            }

            app.util.ApiStatus.ERROR, app.util.ApiStatus.ON_ERROR -> {
                AppUtils.instance.logMessage("getFinancialRatioStatSetApi ERROR: " + result.msg)
                ViewUtils.hide(fragment.binding.idllInfo)
                fragment.binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                // A timeout message swaps the no-data panel for the server error view.
                if (StringUtils.contains(result.msg, fragment.getString(R.string.timeOutException), false)) {
                    fragment.binding.serverErrorView.root.visibility = View.VISIBLE
                    ViewUtils.hide(fragment.binding.idNoDataExist.idllNoDataExist)
                }
            }
            else -> {}
        }
    }
}
