/*
 * Observer body for the feedback request: a progress dialog covers loading, an accepted reply
 * closes the screen, and failures are only logged.
 */
package app.ui

import android.widget.Toast
import app.result.AnyApiResult as ApiResult
import app.result.ApiResult.Status
import app.corporate.ApiResponse
import app.util.AppUtils
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.view.activity.FeedbackActivity

class FeedbackResultHandler(val activity: FeedbackActivity) : Function1<ApiResult, Unit> {

    override fun invoke(s: ApiResult) {
        when (s.status) {
            Status.LOADING -> AppUtils.showProgressDialog(activity, activity.getString(R.string.please_wait))
            Status.SUCCESS -> {
                AppUtils.hideProgressDialog()
                // SUCCESS requires a non-null ApiResponse payload, because !! throws otherwise.
                val m = (s.data as ApiResponse?)!!
                // Only an exact, case-sensitive "1" counts as accepted. The server message is then
                // toasted and the screen is closed through onBackPressed.
                if (m.success.equals("1", false)) {
                    Toast.makeText(activity, m.msg.toString(), Toast.LENGTH_SHORT).show()
                    activity.onBackPressed()
                } else {
                    AppUtils.logMessage("sendFeedbackApi--${m.msg}")
                }
            }
            Status.ERROR, Status.OFFLINE -> {
                AppUtils.hideProgressDialog()
                AppUtils.logMessage("FetchTokenApi ERROR: ${s.message}")
            }
            else -> {}
        }
    }
}
