/*
 * Handles the share-holding period result for ShareHoldingFragment. On success it hides the server
 * error view, fills the date spinner with the period end names and attaches a DateSelectListener
 * holding the full period list; on ERROR or LOADING it logs and shows the server error view only
 * for timeout messages. It reads the fragment's binding, so it must run after onCreateView.
 */
package app.screen

import android.view.View
import android.widget.ArrayAdapter
import app.corporate.PeriodOption
import app.result.ApiResult
import app.result.ApiResult.Status
import app.util.AppUtils
import app.util.ViewUtils
import com.dalrotra.fundamentalscreener.R

class ShareHoldingDateObserver(
    private val fragment: ShareHoldingFragment
) : Function1<ApiResult<*>, Unit> {

    override fun invoke(result: ApiResult<*>) {
        when (result.status) {

            Status.SUCCESS -> {
                with(fragment.binding) {
                    ViewUtils.hide(serverErrorView.root)
                    AppUtils.dismissDialog()

                    // Unchecked cast; null data or an empty list takes the else branch and hides
                    // the date card.
                    val list = result.data as List<PeriodOption>?
                    if (!list.isNullOrEmpty()) {
                        cvDate.visibility = View.VISIBLE

                        // Null or empty end names are dropped, so the spinner can hold fewer
                        // entries than the list given to DateSelectListener.
                        val dates = list.mapNotNull { it.dateEndName?.takeIf(String::isNotEmpty) }
                        ArrayAdapter(
                            fragment.requireActivity(),
                            R.layout.spn_view,
                            dates
                        ).apply {
                            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                        }.also(spnDate::setAdapter)

                        spnDate.visibility = View.VISIBLE
                        spnDate.onItemSelectedListener =
                            DateSelectListener(fragment, list)
                    } else {
                        ViewUtils.hide(cvDate)
                    }
                }
            }

            // LOADING is handled exactly like ERROR: the message is logged and the dialog
            // dismissed.
            Status.ERROR ,
            Status.LOADING -> {
                val msg = result.message
                AppUtils.logMessage("getFinancialRatioTypeApi ERROR: $msg")
                AppUtils.dismissDialog()

                // Case-sensitive substring test against the timeout string; any other message
                // leaves the views as they were.
                if (msg.contains(fragment.getString(R.string.timeOutException), false)) {
                    fragment.binding.serverErrorView.root.visibility = View.VISIBLE
                    ViewUtils.hide(fragment.binding.noDataExist.root)
                }
            }

            else -> {}
        }
    }
}
