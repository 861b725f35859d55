/*
 * Handles one API result for the duration list of HomeGainerStocksFragment and is used as a
 * function of ApiResult. On success it hides the server error view and closes the progress dialog.
 * If the ChartPeriod list is non-empty it shows the list through a new DurationAdapter; a null or
 * empty list hides it. On error it logs the message, closes the dialog and shows the server error
 * view only for a timeout message.
 */
package app.screen

import android.view.View
import app.adapters.DurationAdapter
import app.util.AppUtils
import app.corporate.ChartPeriod as IndexTO2
import app.result.StatusMapper
import app.util.StringUtils
import app.util.ViewUtils
import app.result.AnyApiResult as ApiResult
import com.dalrotra.fundamentalscreener.R

internal class DurationCallback(private val fragment: HomeGainerStocksFragment) : (ApiResult) -> Unit {
    override fun invoke(result: ApiResult) {
        when (StatusMapper.map(result.status)) {
            app.util.ApiStatus.ON_SUCCESS -> {
                ViewUtils.hide(fragment.binding.serverErrorView.root)
                AppUtils.instance.dismissDialog()
                @Suppress("UNCHECKED_CAST")
                val data = result.data as List<IndexTO2>?

                if (data != null && data.isNotEmpty()) {
                    fragment.binding.idRvDuration.visibility = View.VISIBLE
                    // The fragment is passed to the adapter as its third argument, next to the
                    // context and the rows.
                    val adapter = DurationAdapter(fragment.requireActivity(), data, fragment)
                    fragment.binding.idRvDuration.adapter = adapter
                } else {
                    ViewUtils.hide(fragment.binding.idRvDuration)
                }
            }

            app.util.ApiStatus.ERROR, app.util.ApiStatus.ON_ERROR -> {
                AppUtils.instance.logMessage("GetAboutUsApi ERROR: " + result.msg)
                AppUtils.instance.dismissDialog()
                if (StringUtils.contains(result.msg, fragment.getString(R.string.timeOutException), false)) {
                    fragment.binding.serverErrorView.root.visibility = View.VISIBLE
                }
            }
            else -> {}
        }
    }
}
