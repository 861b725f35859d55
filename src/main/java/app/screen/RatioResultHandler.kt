/*
 * Turns an API result into view state on MfHoldingFragment's layout. On status 0 it fills the
 * ratio spinner with dates or shows the no-data view, and on status 2 or 3 it logs the error and
 * shows either the no-data view or the server error view. Any other status code changes nothing.
 */
package app.screen

import android.widget.ArrayAdapter
import android.widget.LinearLayout
import com.dalrotra.fundamentalscreener.R
import app.util.ViewUtils
import app.result.AnyApiResult as ApiResult
import app.screener.ui.FragmentMfHoldingBinding
import app.result.StatusMapper
import app.corporate.InvestmentDateInfo
import app.util.AppUtils

class RatioResultHandler(private val fragment: MfHoldingFragment) :
    (ApiResult) -> Unit {
    /**
     * The binding is read through the fragment on every access, so the handler uses whatever
     * binding the fragment holds when invoke runs.
     */
    private val binding: FragmentMfHoldingBinding
        get() = fragment.binding

    override fun invoke(response: ApiResult) {
        when (StatusMapper.getStatusCode(response.status)) {
            // success
            0 -> {
                ViewUtils.hide(binding.serverErrorView.root)
                val list = response.data as List<InvestmentDateInfo>?
                if (!list.isNullOrEmpty()) {
                    binding.idCvRatio.visibility = LinearLayout.VISIBLE
                    ViewUtils.hide(binding.idNoDataExist.root)
                    // Dates that are null or empty are dropped from the spinner items, while
                    // DateSpinnerListener receives the full list.
                    val dateList = list.mapNotNull { it.getDisplayDate()?.takeIf { d -> d.isNotEmpty() } }
                    val adapter = ArrayAdapter(fragment.requireActivity(), R.layout.spn_view, dateList)
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    binding.spnRatio.adapter = adapter
                    binding.spnRatio.visibility = LinearLayout.VISIBLE
                    binding.spnRatio.onItemSelectedListener = DateSpinnerListener(fragment, list)
                } else {
                    ViewUtils.hide(binding.idCvRatio)
                    binding.idNoDataExist.root.visibility = LinearLayout.VISIBLE
                }
                // RefreshTask is posted 500 ms later on a Handler bound to the calling thread's
                // Looper, and this happens whether or not the list had data.
                android.os.Handler().postDelayed(RefreshTask(),500)
            }
            // error or exception
            2, 3 -> {
                AppUtils.logMessage("getFinancialRatioTypeApi ERROR: ${response.message}")
                val errorMessage = response.message
                ViewUtils.hide(binding.idCvRatio)
                binding.idNoDataExist.root.visibility = LinearLayout.VISIBLE
                val timeoutString: String = fragment.getString(R.string.timeOutException)
                // The match is case-sensitive, and on a timeout the server error view replaces the
                // no-data view shown just above.
                if (errorMessage.contains(timeoutString, false)) {
                    binding.serverErrorView.root.visibility = LinearLayout.VISIBLE
                    ViewUtils.hide(binding.idNoDataExist.root)
                }
            }
        }
    }
}
