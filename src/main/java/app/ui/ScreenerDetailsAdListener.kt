/*
 * Shows the ad container on ScreenerDetailsActivity when an ad loads and hides it when loading
 * fails, so a failed ad leaves no blank area.
 */
package app.ui

import app.util.hide
import app.util.show
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.dalrotra.stockscreener.view.activity.ScreenerDetailsActivity

class ScreenerDetailsAdListener(val activity: ScreenerDetailsActivity) : AdListener() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        activity.binding.adContainerView.hide()
    }

    override fun onAdLoaded() {
        activity.binding.adContainerView.show()
    }
}
