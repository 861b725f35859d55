/*
 * Applies the same pattern to the hot stock details screen: its banner container becomes visible
 * when an ad loads and is hidden when loading fails.
 */
package app.ui

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.dalrotra.stockscreener.view.activity.HotStockDetailsActivity
import app.util.ViewUtils

class HotStockDetailsAdListener(
    private val activity: HotStockDetailsActivity
) : AdListener() {

    override fun onAdLoaded() {
        ViewUtils.show(activity.binding.adContainerView)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        ViewUtils.hide(activity.binding.adContainerView)
    }
}
