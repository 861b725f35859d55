package app.ui

import app.util.gone
import app.util.visible
import com.dalrotra.stockscreener.view.activity.GraphActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Hides the ad container when the ad fails to load and shows it once loaded.
 */
class GraphAdListener(private val activity: GraphActivity) : AdListener() {
    /**
     * A load failure hides the ad container, so no empty slot stays on screen.
     */
    override fun onAdFailedToLoad(error: LoadAdError?) {
        activity.binding.adContainerView.gone()
    }

    /**
     * The container is shown only once an ad has loaded.
     */
    override fun onAdLoaded() {
        activity.binding.adContainerView.visible()
    }
}
