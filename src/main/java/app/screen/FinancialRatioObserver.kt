/*
 * Turns each API result for the FII/DII screen into view changes, based on the result's status. On
 * success the data becomes the fragment's items and fills a vertical RecyclerView through a
 * FiiDiiAdapter, or the no-data layout is shown. Loading shows a progress dialog. Errors show the
 * no-data layout, or the server error view when the message contains the timeout string. It reads
 * the fragment's binding, so that binding must be inflated before any result arrives.
 */
package app.screen

import app.adapters.FiiDiiAdapter
import app.corporate.MarketSnapshot
import app.screener.ui.ContainerBinding as NoDataExistBinding
import app.util.AppUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.dalrotra.fundamentalscreener.R
import app.util.ViewUtils
import app.result.AnyApiResult as ApiResult
import app.result.ApiResult.Status
import android.view.View

/** Handles the FII/DII data response and updates the list, empty and server error views. */
internal class FinancialRatioObserver(private val fragment: DailyFiiDiiFragment) :
    Function1<ApiResult?, Unit> {
    override operator fun invoke(result: ApiResult?) {
        // The result must be non-null, because the `!!` throws NullPointerException on a null
        // result before any view is touched.
        when (result!!.status) {
            Status.Success -> {
                // The server error view is hidden on success so that one left over from an earlier
                // timeout does not stay over the fresh list.
                ViewUtils.hide(fragment.binding.serverErrorView.root)
                AppUtils.instance.dismissDialog()
                result.data?.let {
                    // This cast is unchecked, so the list's elements are not checked here. A list
                    // of another type is accepted and only fails later, when an element is read as
                    // a MarketSnapshot.
                    fragment.items = result.data as List<MarketSnapshot>
                    AppUtils.logMessage("ResultData : " + Gson().toJson(fragment.items))

                    fragment.items?.let { financialRatios ->
                        if (financialRatios.isNotEmpty()) {
                            // A new vertical layout manager and adapter are set on every non-empty
                            // success, so each result replaces the list shown before it.
                            fragment.binding.idRvFiiDii.layoutManager = LinearLayoutManager(
                                fragment.requireActivity(),
                                RecyclerView.VERTICAL, false
                            )
                            AppUtils.logMessage("generatedData : " + Gson().toJson(fragment.items))
                            fragment.binding.idRvFiiDii.adapter =
                                FiiDiiAdapter(fragment.requireActivity(), financialRatios)
                            // The list is made visible and the no-data layout is hidden, reversing
                            // an earlier empty or error result.
                            fragment.binding.idRvFiiDii.visibility = View.VISIBLE
                            ViewUtils.hide((fragment.binding.idNoDataExist as NoDataExistBinding).idllNoDataExist)
                            ViewUtils.hide((fragment.binding.idNoDataExist as NoDataExistBinding).idllNoDataExist)
                        } else {
                            (fragment.binding.idNoDataExist as NoDataExistBinding).idllNoDataExist.visibility =
                                View.VISIBLE
                        }
                    }

                } ?: run {
                    // Handle the case when data is null
                    (fragment.binding.idNoDataExist as NoDataExistBinding).idllNoDataExist.visibility =
                        View.VISIBLE
                }

            }

            // The dialog shown here stays up until a later Success, Error or DataConversionError
            // result dismisses it.
            Status.Loading ->
                AppUtils.instance.showProgressDialog(fragment.requireActivity(), fragment.getString(R.string.please_wait))

            // DataConversionError is handled the same way as a network Error.
            Status.Error, Status.DataConversionError -> {
                AppUtils.instance.dismissDialog()
                AppUtils.instance.Log(
                    fragment.TAG,
                    "getFinancialRatioStatSetApi ERROR: " + result.message
                )
                (fragment.binding.idNoDataExist as NoDataExistBinding).idllNoDataExist.visibility =
                    View.VISIBLE
                // This is a case-sensitive substring match. A message containing the timeout
                // string swaps the no-data layout for the server error view. Any other error
                // message leaves only the no-data layout shown.
                if (result.message.contains(
                        fragment.getString(R.string.timeOutException),
                        false
                    )
                ) {
                    fragment.binding.serverErrorView.root.visibility = View.VISIBLE
                    ViewUtils.hide((fragment.binding.idNoDataExist as NoDataExistBinding).idllNoDataExist)
                }
            }

            else -> {}
        }
    }
}
