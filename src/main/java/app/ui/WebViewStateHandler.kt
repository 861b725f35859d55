/*
 * Reacts to an ApiResult by the ordinal of its status. Ordinal 0 stores the data, cast to a
 * nullable String, as companyName and shows the header icon. Every other status hides the icon.
 */
package app.ui

import android.view.View
import com.dalrotra.stockscreener.view.activity.WebViewDetailActivity
import app.util.hide
import app.result.ApiResult

class WebViewStateHandler(val activity: WebViewDetailActivity) : Function1<ApiResult<*>, Unit> {
    override fun invoke(result: ApiResult<*>) {
        when (result.status.ordinal) {
            0 -> {
                activity.companyName = result.data as String?
                activity.binding.header.ivIcon.visibility = View.VISIBLE
            }
            else -> {
                activity.binding.header.ivIcon.hide()
            }
        }
    }
}
