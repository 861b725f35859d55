/*
 * Only onClosed and onShowError act. Both dispatch a back press through the activity's
 * OnBackPressedDispatcher, while load results and the shown event are ignored.
 */
package ui

import androidx.activity.ComponentActivity
import ads.InterstitialAds

/**
 * Interstitial callback of the secondary screens: their back press shows the ad instead of going
 * back, so once the ad is closed, or cannot be shown, this goes back as the back key does.
 */
open class InterstitialListener(val activity: ComponentActivity) : InterstitialAds.InterstitialListener {
    override fun onLoaded() {}

    /**
     * Going through the dispatcher means the activity's registered back callbacks run as they
     * would for the back key.
     */
    override fun onClosed() {
        activity.onBackPressedDispatcher.onBackPressed()
    }

    override fun onAlreadyLoading() {}

    override fun onShowError(message: String) {
        activity.onBackPressedDispatcher.onBackPressed()
    }

    override fun onShown() {}

    override fun onLoadError(message: String) {}
}

/** The same callback under the names the About us and business-news screens give it. */
typealias AboutUsInterstitialListener = InterstitialListener
typealias BusinessNewsInterstitialListener = InterstitialListener
