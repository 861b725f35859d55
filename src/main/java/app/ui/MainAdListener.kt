/*
 * Toggles MainActivity's banner container with the ad outcome: shown once a banner loads, hidden
 * if loading fails. CheckVersionHandler attaches it after loading the banner.
 */
package app.ui

import app.util.ViewUtils
import com.dalrotra.stockscreener.view.activity.MainActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class MainAdListener(
    val activity: MainActivity
) : AdListener() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        ViewUtils.hideView(activity.binding.adContainerView)
    }

    override fun onAdLoaded() {
        ViewUtils.showView(activity.binding.adContainerView)
    }
}
