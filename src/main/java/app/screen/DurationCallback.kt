package app.screen

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapters.DurationAdapter
import app.util.AppUtils
import app.corporate.ChartPeriod as IndexTO2
import app.result.StatusMapper
import app.util.StringUtils
import app.util.ViewUtils
import app.result.AnyApiResult as ApiResult
import com.dalrotra.fundamentalscreener.R

/**
 * Fills HomeGainerStocksFragment's duration list from the result.
 */
internal class DurationCallback(private val fragment: HomeGainerStocksFragment) : (ApiResult) -> Unit {
    override fun invoke(result: ApiResult) {
        when (StatusMapper.map(result.status)) {
            app.util.ApiStatus.ON_SUCCESS -> {
                // The server error view is hidden on every success so a previous timeout message
                // does not remain.
                ViewUtils.hide(fragment.binding.d.r)
                AppUtils.instance.dismissDialog()
                @Suppress("UNCHECKED_CAST")
                val data = result.data as List<IndexTO2>?

                if (data != null && data.isNotEmpty()) {
                    (fragment.binding.b as RecyclerView).visibility = View.VISIBLE
                    val adapter = DurationAdapter(fragment.requireActivity(), data, fragment)
                    (fragment.binding.b as RecyclerView).adapter = adapter
                } else {
                    // An empty or null list hides the RecyclerView and leaves the previous adapter
                    // attached.
                    ViewUtils.hide(fragment.binding.b as RecyclerView)
                }
            }

            app.util.ApiStatus.ERROR, app.util.ApiStatus.ON_ERROR -> {
                AppUtils.instance.logMessage("GetAboutUsApi ERROR: " + result.msg)
                AppUtils.instance.dismissDialog()
                // Only a timeout shows the server error view; other errors just close the dialog
                // and log the message.
                if (StringUtils.contains(result.msg, fragment.getString(R.string.timeOutException), false)) {
                    fragment.binding.d.r.visibility = View.VISIBLE
                }
            }
            else -> {}
        }
    }
}
