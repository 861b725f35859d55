/*
 * Handles the ratio category result for FundaRatioFragment. Status 1 shows a progress dialog,
 * status 0 fills the category spinner with security names, and status 2 or 3 logs the error. Both
 * the success path and the error path then call fragment.fetchCategoryRatios, so that call runs
 * whatever the outcome.
 */
package app.screen

import android.widget.ArrayAdapter
import android.widget.LinearLayout
import com.dalrotra.fundamentalscreener.R
import app.util.ViewUtils
import app.result.AnyApiResult as ApiResult
import app.screener.ui.FragmentFundaRatioBinding
import app.result.StatusMapper
import app.corporate.SecurityInfo
import app.util.AppUtils

class RatioTypeResultHandler(private val fragment: FundaRatioFragment) :
    (ApiResult) -> Unit {
    private val binding: FragmentFundaRatioBinding
        get() = fragment.binding

    override fun invoke(response: ApiResult) {
        when (StatusMapper.getStatusCode(response.status)) {
            // loading
            1 -> {
                // This handler does not dismiss the dialog; StatSetResultHandler2 calls
                // AppUtils.dismissDialog on its success and error statuses.
                AppUtils.showProgressDialog(
                    fragment.requireActivity(),
                    fragment.getString(R.string.please_wait)
                )
            }
            // success
            0 -> {
                ViewUtils.hide(binding.serverErrorView.root)
                val list = response.data as List<SecurityInfo>?
                if (!list.isNullOrEmpty()) {
                    binding.idCvRatioCat.visibility = LinearLayout.VISIBLE
                    // Null or empty names are skipped for display, while NameSpinnerListener
                    // receives the unfiltered list.
                    val nameList = list.mapNotNull { it.name?.takeIf { name -> name.isNotEmpty() } }
                    val adapter =
                        ArrayAdapter(fragment.requireActivity(), R.layout.spn_view, nameList)
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    binding.spnRatioCat.adapter = adapter
                    binding.spnRatioCat.visibility = LinearLayout.VISIBLE
                    binding.spnRatioCat.onItemSelectedListener = NameSpinnerListener(fragment, list)
                } else {
                    // Unlike RatioResultHandler, an empty list here hides only the category card
                    // and does not show the no-data view.
                    ViewUtils.hide(binding.idCvRatioCat)
                }
                fragment.fetchCategoryRatios()
            }
            // error or exception
            2, 3 -> {
                AppUtils.logMessage("getFinancialRatioTypeApi ERROR: ${response.message}")
                val errorMessage = response.message
                val timeoutString: String = fragment.getString(R.string.timeOutException)
                // Without the timeout text the views stay as they were; with it, the server error
                // view shows and the no-data view is hidden.
                if (errorMessage.contains(timeoutString, false)) {
                    binding.serverErrorView.root.visibility = LinearLayout.VISIBLE
                    ViewUtils.hide(binding.idNoDataExist.root)
                }
                fragment.fetchCategoryRatios()
            }
        }
    }
}
