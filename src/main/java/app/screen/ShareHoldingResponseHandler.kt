/*
 * Turns one shareholding API result into the ShareHoldingFragment's list. On success, a non-empty
 * list of ShareholdingCategory is stored in fragment.items, logged as JSON and bound to the
 * RecyclerView through a vertical LinearLayoutManager and a ShareHolderAdapter. A null or empty
 * result shows the no-data view, and loading opens the please-wait progress dialog. Error and
 * exception close the dialog and show the no-data view, or show the server-error view when the
 * message holds the timeout text.
 */
package app.screen

import android.view.View.VISIBLE
import android.widget.LinearLayout
import app.adapters.ShareHolderAdapter
import app.corporate.ShareholdingCategory
import app.result.AnyApiResult as ApiResult
import app.result.ApiResult.Status
import app.util.AppUtils
import app.util.ViewUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R

class ShareHoldingResponseHandler(public val fragment: ShareHoldingFragment) : Function1<ApiResult, Unit> {
    override fun invoke(response: ApiResult) {
        when (response.status) {
            Status.SUCCESS -> {
                ViewUtils.hide(fragment.binding.serverErrorView.idllServerError)
                AppUtils.dismissDialog()

                val data = response.data
                if (data != null) {
                 // The cast to MutableList<ShareholdingCategory> is unchecked because of type
                 // erasure, so the element type is only enforced where an element is later read as
                 // ShareholdingCategory.
                 fragment.items = data as MutableList<ShareholdingCategory>
                 val responseData = Gson().toJson(fragment.items)
                AppUtils.logMessage("ResultData : $responseData")
                if (fragment.items != null && fragment.items!!.size > 0)  {
                    // A new layout manager and adapter are created on each successful response,
                    // replacing any set by an earlier one; the adapter is given the fragment.items
                    // list.
                    val mLayoutManager = LinearLayoutManager(fragment.requireActivity(), LinearLayout.VERTICAL, false)
                    fragment.binding.idRvShareHolding.setLayoutManager(mLayoutManager)
                    val genData = Gson().toJson(fragment.items)
                    AppUtils.logMessage("generatedData : $genData")
                    val shareHoldingAdapter: ShareHolderAdapter = ShareHolderAdapter(fragment.requireActivity(), fragment.items!!)
                    fragment.binding.idRvShareHolding.setAdapter(shareHoldingAdapter)

                    fragment.binding.idRvShareHolding.setVisibility(VISIBLE)
                    ViewUtils.hide(fragment.binding.idNoDataExist.idllNoDataExist)
                    ViewUtils.hide(fragment.binding.idNoDataExist.idllNoDataExist)
                } else {
                    // This is reached when the data was present but the list had no elements, so
                    // the RecyclerView keeps whatever visibility and adapter it had.
                    fragment.binding.idNoDataExist.idllNoDataExist.setVisibility(VISIBLE)
                }
                } else {
                    fragment.binding.idNoDataExist.idllNoDataExist.setVisibility(VISIBLE)
                }
            }
            Status.LOADING -> {
                AppUtils.getInstance()
                val dialogMsg: String = fragment.getString(R.string.please_wait)
                AppUtils.showProgressDialog(fragment.requireActivity(), dialogMsg)
            }

            Status.ERROR, Status.EXCEPTION -> {
                AppUtils.getInstance().Log(fragment.TAG, "getFinancialRatioStatSetApi ERROR: " + response.message)
                AppUtils.dismissDialog()
                fragment.binding.idNoDataExist.idllNoDataExist.setVisibility(VISIBLE)
                if (response.message.contains(
                        fragment.getString(R.string.timeOutException)
                    )
                ) {
                    // A timeout replaces the no-data view with the server-error view; other
                    // failures leave only the no-data view showing.
                    fragment.binding.serverErrorView.idllServerError.setVisibility(VISIBLE)
                    ViewUtils.hide(fragment.binding.idNoDataExist.idllNoDataExist)
                }
            }

            else -> {}
        }
    }
}
