package app.ui

import androidx.activity.ComponentActivity
import ads.InterstitialAds
import com.dalrotra.stockscreener.view.activity.ScreenerDetailsActivity
import com.dalrotra.stockscreener.view.activity.SearchActivity

/**
 * The interstitial listener of a screen whose back press shows the ad: once the ad is closed, or
 * cannot be shown, the screen goes back as the back key would have done.
 */
open class InterstitialLoadCallback(private val activity: ComponentActivity) : InterstitialAds.InterstitialListener {
    override fun onLoaded() {}

    override fun onAlreadyLoading() {}

    override fun onLoadError(message: String) {}

    override fun onShown() {}

    override fun onClosed() = activity.onBackPressedDispatcher.onBackPressed()

    override fun onShowError(message: String) = activity.onBackPressedDispatcher.onBackPressed()
}

class ScreenerDetailsInterstitialListener(activity: ScreenerDetailsActivity) : InterstitialLoadCallback(activity)

class ItemActions(activity: SearchActivity) : InterstitialLoadCallback(activity)
