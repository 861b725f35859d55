/*
 * Handles a click by kind: kind 0 shows an interstitial ad over the HotStockDetailsActivity
 * target, and any other kind sets pending navigation 4 on the MoreFragment target and calls its
 * navigateAfterAd.
 */
package app.ui

import android.view.View
import ads.InterstitialAds
import app.screen.MoreFragment
import com.dalrotra.stockscreener.view.activity.HotStockDetailsActivity

class DetailsClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when(kind) {
            0 -> InterstitialAds.showAd(target as HotStockDetailsActivity)
            else -> (target as MoreFragment).apply {
                pendingNavigation = 4
                requireActivity()
                navigateAfterAd()
            }
        }

    }
}
