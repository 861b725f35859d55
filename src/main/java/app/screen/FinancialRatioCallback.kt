/*
 * Handles the result of a statement-type request for a CashFlowFragment. A non-empty list reveals
 * the ratio card and fills its spinner with the list's non-empty statement types. It then attaches
 * a TypeSelectListener that receives the full list. A null or empty list hides the card. Errors
 * dismiss the dialog and are logged, and a timeout shows the server error view instead of the
 * no-data view. The loading status changes nothing on screen.
 */
package app.screen

import android.view.View
import android.widget.ArrayAdapter

import app.result.AnyApiResult as ApiResult
import app.result.ApiResult.Status
import app.util.gone
import app.corporate.StatementInfo
import app.util.AppUtils
import com.dalrotra.fundamentalscreener.R

class FinancialRatioCallback(private val fragment: CashFlowFragment) : Function1<ApiResult, Unit> {
    override fun invoke(result: ApiResult) {
        when (result.status) {
            Status.LOADING -> {
                // nothing to show while loading
            }

            Status.SUCCESS -> {
                AppUtils.dismissDialog()
                fragment.binding.serverErrorView.idllServerError.gone()
                // A non-null value that is not a list throws ClassCastException here. The element
                // type is not checked until each entry is used.
                val ratioResultTypes = result.data as List<StatementInfo>?
                if (ratioResultTypes != null && ratioResultTypes.size > 0) {
                    fragment.binding.idCvRatio.visibility =  View.VISIBLE
                    val adapter: ArrayAdapter<String?>
                    val ratioTypes = ArrayList<String?>()
                    // Null or empty statement types are dropped, so the spinner can hold fewer
                    // entries than the list. For ["A", "", "C"], the spinner shows A and C, while
                    // the listener below still receives all three entries.
                    for (i in ratioResultTypes.indices) {
                        val type = ratioResultTypes.get(i).getStatementType()
                        if (type != null && (type.length > 0)) {
                            ratioTypes.add(type)
                        }
                    }
                    adapter = ArrayAdapter<String?>(fragment.requireActivity(), R.layout.spn_view, ratioTypes)
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    fragment.binding.spnRatio.setAdapter(adapter)
                    fragment.binding.spnRatio.setVisibility(View.VISIBLE)
                    // The listener is set after the adapter, so its first callback reports
                    // whichever item the spinner selects once populated.
                    fragment.binding.spnRatio.setOnItemSelectedListener(TypeSelectListener(fragment, ratioResultTypes))
                } else {
                    fragment.binding.idCvRatio.gone()
                }
            }

            else -> {
                AppUtils.getIns()
                    .logMessage("getFinancialRatioTypeApi ERROR: " + result.message)
                AppUtils.dismissDialog()
                if(result.message.contains(fragment.getString(R.string.timeOutException), false)) {
                    fragment.binding.serverErrorView.idllServerError.visibility = View.VISIBLE
                    fragment.binding.idNoDataExist.idllNoDataExist.gone()
                }
            }
        }
    }
}
