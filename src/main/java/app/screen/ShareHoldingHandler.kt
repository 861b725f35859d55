/*
 * Shows the holders list for ShareHoldingBodFragment from a request result. While loading, a
 * progress dialog is shown. On success the returned list is stored as a mutable copy in the
 * fragment's holders field and bound to a vertical RecyclerView, and a null or empty result shows
 * the no-data view. On error the no-data view is shown, except that a timeout message replaces it
 * with the server error view.
 */
package app.screen

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.ShareHoldingBodyAdapter
import app.result.AnyApiResult as ApiResult
import app.result.ApiResult.Status
import app.result.StatusMapper
import app.corporate.Executive
import app.util.AppUtils
import app.util.StringUtils
import app.util.ViewUtils
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R

internal class ShareHoldingHandler(
    private val fragment: ShareHoldingBodFragment
) : Function1<ApiResult, Unit> {
    override fun invoke(apiResult: ApiResult) {
        when (StatusMapper.map(apiResult.status)) {
            Status.SUCCESS -> {
                val lay_ServerError = fragment.binding.serverErrorView.idllServerError
                ViewUtils.hide(lay_ServerError)
                AppUtils.dismissDialog()
                // Unchecked cast: the data is assumed to be a list of Executive or null.
                val shareHoldingList = apiResult.data as List<Executive>?
                if (shareHoldingList != null) {
                    // toMutableList always makes a new list, so the fragment and the adapter hold
                    // that copy rather than the result's own list.
                    fragment.holders = shareHoldingList.toMutableList()
                    AppUtils.logMessage("ResultData : ${Gson().toJson(fragment.holders)}")
                    // holders is read back from the fragment and null-checked again before use.
                    val holders = fragment.holders
                    if (holders != null && holders.size > 0) {
                        // The layout manager and adapter are created anew on every success result,
                        // replacing any earlier ones.
                        fragment.binding.idRvShareHoldingBod.layoutManager = LinearLayoutManager(
                            fragment.requireActivity(),
                            LinearLayoutManager.VERTICAL, false
                        )
                        AppUtils.logMessage("generatedData : ${Gson().toJson(fragment.holders)}")

                        val shareHoldingAdapter =
                            ShareHoldingBodyAdapter(
                                fragment.requireActivity(),
                                fragment.holders
                            )
                        fragment.binding.idRvShareHoldingBod.adapter =
                            shareHoldingAdapter
                        fragment.binding.idRvShareHoldingBod.visibility = View.VISIBLE
                        ViewUtils.hide(fragment.binding.idNoDataExist.idllNoDataExist)
                        ViewUtils.hide(fragment.binding.idNoDataExist.idllNoDataExist)
                    } else {
                        fragment.binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                    }
                } else {
                    fragment.binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                }
            }
            // The dialog is shown for every loading state, with no refresh check.
            Status.LOADING -> AppUtils.showProgressDialog(
                fragment.requireActivity(),
                fragment.getString(R.string.please_wait)
            )
            Status.ERROR, Status.EXCEPTION -> {
                AppUtils.logMessage("getFinancialRatioStatSetApi ERROR: ${apiResult.message}")
                // The no-data view is shown first and then hidden again when the message contains
                // the timeout text, so a timeout shows only the server error view.
                fragment.binding.idNoDataExist.idllNoDataExist.visibility = View.VISIBLE
                if(StringUtils.contains(apiResult.message, fragment.getString(R.string.timeOutException), false)){
                    fragment.binding.serverErrorView.idllServerError.visibility = View.VISIBLE
                    ViewUtils.hide(fragment.binding.idNoDataExist.idllNoDataExist)
                }
            }
            else -> {}
        }
    }
}
