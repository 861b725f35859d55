package app.screen

import android.view.View
import android.widget.ArrayAdapter

import app.result.AnyApiResult as ApiResult
import app.result.ApiResult.Status
import app.util.gone
import app.corporate.StatementInfo
import app.util.AppUtils
import com.dalrotra.fundamentalscreener.R

class FinancialRatioCallback(private val f: CashFlowFragment) : Function1<ApiResult, Unit> {
    override fun invoke(result: ApiResult) {
        when (result.status) {
            Status.LOADING -> {
                // nothing to show while loading
            }

            Status.SUCCESS -> {
                AppUtils.dismissDialog()
                f.binding.serverErrorView.idllServerError.gone()
                // An unchecked cast; a null or empty list hides the ratio card instead of building
                // the spinner.
                val ratioResultTypes = result.data as List<StatementInfo>?
                if (ratioResultTypes != null && ratioResultTypes.size > 0) {
                    f.binding.idCvRatio.visibility =  View.VISIBLE
                    val adapter: ArrayAdapter<String?>
                    val ratioTypes = ArrayList<String?>()
                    // Blank or null statement types are left out of the spinner, so spinner
                    // positions can differ from indices in ratioResultTypes when any are skipped.
                    for (i in ratioResultTypes.indices) {
                        val type = ratioResultTypes.get(i).getStatementType()
                        if (type != null && (type.length > 0)) {
                            ratioTypes.add(type)
                        }
                    }
                    adapter = ArrayAdapter<String?>(f.requireActivity(), R.layout.spn_view, ratioTypes)
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    f.binding.spnRatio.setAdapter(adapter)
                    f.binding.spnRatio.setVisibility(View.VISIBLE)
                    // The listener gets the full unfiltered list, not the filtered names.
                    f.binding.spnRatio.setOnItemSelectedListener(TypeSelectListener(f, ratioResultTypes))
                } else {
                    f.binding.idCvRatio.gone()
                }
            }

            else -> {
                AppUtils.getIns()
                    .logMessage("getFinancialRatioTypeApi ERROR: " + result.message)
                AppUtils.dismissDialog()
                // Only a message containing the time-out text shows the server error view; other
                // errors just close the dialog, with nothing shown.
                if(result.message.contains(f.getString(R.string.timeOutException), false)) {
                    f.binding.serverErrorView.idllServerError.visibility = View.VISIBLE
                    f.binding.idNoDataExist.idllNoDataExist.gone()
                }
            }
        }
    }
}
