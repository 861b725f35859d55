/*
 * Click handler whose key picks the action. Key 0 submits feedback from a FeedbackActivity, and
 * any other key sends a MoreFragment to navigation destination 1 through navigateAfterAd. The
 * target must be of the matching type, or the cast throws.
 */
package app.ui

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.util.isNetworkAvailable
import app.screen.MoreFragment
import app.util.AppUtils
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.view.activity.FeedbackActivity

class FeedbackClickListener(val key: Int, val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (key) {
            0 -> {
                val a = target as FeedbackActivity
                val ok = isNetworkAvailable(a)
                val msg = if (!ok) {
                    R.string.check_connection
                } else {
                    val q = a.binding.searchField.text.toString()
                    // isBlank also catches whitespace-only text such as "  ", which gives
                    // feedback_error.
                    if (q.isEmpty() || q.isBlank()) {
                        R.string.feedback_error
                    } else {
                        a.viewModel.value.sendFeedback(a, AppUtils.appId, "", "", q)
                            .observe(a, Observer(FeedbackResultHandler(a)))
                        // Returning here skips the toast below, and FeedbackResultHandler reports
                        // the outcome.
                        return
                    }
                }
                // msg is a string resource id for either the offline case or the empty-text case.
                Toast.makeText(a, a.getString(msg), Toast.LENGTH_SHORT).show()
            }
            else -> {
                val f = target as MoreFragment
                // Destination 1 is set before navigateAfterAd so it opens that screen.
                f.pendingNavigation = 1
                f.requireActivity()
                f.navigateAfterAd()
            }
        }
    }
}
