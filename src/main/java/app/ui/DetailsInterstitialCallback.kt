/*
 * Only the two outcomes of a show attempt end the details activity. Load events, a load that is
 * already running, and the ad appearing all leave the activity open, so the screen stays until the
 * shown ad is closed or fails to show.
 */
package app.ui

import ads.InterstitialAds
import com.dalrotra.stockscreener.view.activity.DetailsTabActivity

/**
 * Interstitial callback of the stock details screen: its back press shows the ad instead of
 * leaving, so the screen closes once the ad is closed or cannot be shown.
 */
class DetailsInterstitialCallback(private val activity: DetailsTabActivity) : InterstitialAds.InterstitialListener {
    override fun onLoaded() {}

    override fun onClosed() = activity.finish()

    override fun onAlreadyLoading() {}

    override fun onShowError(message: String) = activity.finish()

    override fun onShown() {}

    override fun onLoadError(message: String) {}
}
