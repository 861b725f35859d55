package ui

import app.ui.InterstitialLoadCallback
import com.dalrotra.stockscreener.view.activity.HotStockDetailsActivity

/**
 * The interstitial listener of the hot stock details screen: it goes back once the ad is done.
 */
class DarkModeHelper(activity: HotStockDetailsActivity) : InterstitialLoadCallback(activity)
