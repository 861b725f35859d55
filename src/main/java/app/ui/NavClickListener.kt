/*
 * Click handler keyed by an integer. Key 0 shows an interstitial from a GraphActivity, and key 1
 * sends a MoreFragment to destination 2 through navigateAfterAd. Any other key shows an
 * interstitial from a TopSchemesFragment's host activity.
 */
package app.ui

import android.view.View
import ads.InterstitialAds
import app.screen.MoreFragment
import app.screen.TopSchemesFragment
import com.dalrotra.stockscreener.view.activity.GraphActivity

class NavClickListener(val key: Int, val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (key) {
            0 -> InterstitialAds.showAd(target as GraphActivity)
            1 -> {
                val f = target as MoreFragment
                // Destination 2 is set before navigateAfterAd so it opens that screen.
                f.pendingNavigation = 2
                f.requireActivity()
                f.navigateAfterAd()
            }
            else -> InterstitialAds.showAd((target as TopSchemesFragment).requireActivity())
        }
    }
}
