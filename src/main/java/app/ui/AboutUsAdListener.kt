/*
 * Ties a banner ad's load result to the About Us screen: the ad container is shown once an ad
 * loads and hidden when loading fails.
 */
package app.ui

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.dalrotra.stockscreener.view.activity.AboutUsActivity
import app.util.ViewUtils

class AboutUsAdListener(
    private val activity: AboutUsActivity
) : AdListener() {

    override fun onAdLoaded() {
        ViewUtils.show(activity.binding.adContainerView)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        ViewUtils.hide(activity.binding.adContainerView)
    }
}
