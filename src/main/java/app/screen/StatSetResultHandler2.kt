/*
 * Applies the financial ratio stat-set result to FundaRatioFragment. On success it dismisses the
 * progress dialog, stores the ratios on the fragment and builds the year-duration spinner from
 * them. Null data or an empty ratio list shows the no-data view instead. Errors show either the
 * no-data view or the server error view, depending on whether the message contains the timeout
 * text. fragment.ratios is assigned before populateRatioList runs and before the spinner and its
 * listener are set up.
 */
package app.screen

import android.widget.ArrayAdapter
import android.widget.LinearLayout
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R
import app.util.ViewUtils
import app.result.AnyApiResult as ApiResult
import app.screener.ui.FragmentFundaRatioBinding
import app.result.StatusMapper
import app.corporate.FinancialRatioResponse
import app.util.AppUtils

class StatSetResultHandler2(private val fragment: FundaRatioFragment) :
    (ApiResult) -> Unit {
    private val binding: FragmentFundaRatioBinding
        get() = fragment.binding

    override fun invoke(response: ApiResult) {
        when (StatusMapper.getStatusCode(response.status)) {
            // success
            0 -> {
                // The dialog is dismissed first on every success, so it closes even when the data
                // turns out to be null or empty.
                AppUtils.dismissDialog()
                ViewUtils.hide(binding.serverErrorView.root)
                val dataObj = response.data
                if (dataObj != null) {
                    val result = dataObj as FinancialRatioResponse
                    // The fragment field is replaced on each success with data present, including
                    // when displayData is null or empty.
                    fragment.ratios = result.displayData
                    AppUtils.logMessage("ResultData : ${Gson().toJson(fragment.ratios)}")
                    if (fragment.ratios != null && fragment.ratios?.size!! > 0) {
                        fragment.populateRatioList()
                        if (fragment.ratios == null || fragment.ratios?.size!! == 0) {
                            ViewUtils.hide(binding.idCvYearDuration)
                        }
                        binding.idCvYearDuration.visibility = LinearLayout.VISIBLE
                        // map keeps one entry per ratio, so spinner position i corresponds to
                        // fragment.ratios[i].
                        val dateList = fragment.ratios!!.map { it.dateTime.toString() }
                        val adapter = ArrayAdapter(fragment.requireActivity(), R.layout.spn_view, dateList)
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        binding.spnYearDuration.adapter = adapter
                        binding.spnYearDuration.visibility = LinearLayout.VISIBLE
                        binding.spnYearDuration.onItemSelectedListener = DurationSpinnerListener(fragment)
                        binding.idllInfo.visibility = LinearLayout.VISIBLE
                        ViewUtils.hide(binding.idNoDataExist.root)
                    } else {
                        // In this branch idllInfo keeps its previous visibility, and only the
                        // no-data view is shown.
                        binding.idNoDataExist.root.visibility = LinearLayout.VISIBLE
                    }
                } else {
                    ViewUtils.hide(binding.idllInfo)
                    binding.idNoDataExist.root.visibility = LinearLayout.VISIBLE
                }


            }
            // loading
            1 -> {
                AppUtils.showProgressDialog(fragment.requireActivity(), fragment.getString(R.string.please_wait))
            }
            // error or exception
            2, 3 -> {
                AppUtils.dismissDialog()
                AppUtils.logMessage("getFinancialRatioStatSetApi ERROR: ${response.message}")
                val errorMessage = response.message
                ViewUtils.hide(binding.idllInfo)
                binding.idNoDataExist.root.visibility = LinearLayout.VISIBLE
                val timeoutString: String = fragment.getString(R.string.timeOutException)
                // The match is case-sensitive, and idllInfo stays hidden in both outcomes.
                if (errorMessage.contains(timeoutString, false)) {
                    // Timeout: show the server error view
                    binding.serverErrorView.root.visibility = LinearLayout.VISIBLE
                    ViewUtils.hide(binding.idNoDataExist.root)
                }
            }
        }
    }
}
