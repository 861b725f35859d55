/*
 * Routes a click by action code. Code 0 shows an interstitial ad over the feedback activity. Any
 * other code records navigation target 5 on the more fragment and then calls navigateAfterAd.
 */
package app.ui

import android.view.View
import app.screen.MoreFragment
import ads.InterstitialAds
import com.dalrotra.stockscreener.view.activity.FeedbackActivity

class NavigationClickListener(
    val action: Int,
    val target: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {

            // FeedbackActivity
            0 -> {
                val activity = target as FeedbackActivity
                InterstitialAds.showAd(activity)
            }

            // MoreFragment
            else -> {
                val fragment = target as MoreFragment
                fragment.pendingNavigation = 5
                // Throws IllegalStateException when the fragment is not attached, which stops the
                // call before navigateAfterAd runs.
                fragment.requireContext()
                fragment.navigateAfterAd()
            }
        }
    }
}
