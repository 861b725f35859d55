/*
 * Shows the news detail screen's ad container when a banner loads and hides it when loading fails,
 * so a failed load leaves no empty slot visible.
 */
package app.ui

import app.util.ViewUtils
import com.dalrotra.stockscreener.view.activity.BusinessNewsDetailsActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class BusinessNewsAdListener(
    val activity: BusinessNewsDetailsActivity
) : AdListener() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        ViewUtils.hideView(activity.binding.adContainerView)
    }

    override fun onAdLoaded() {
        ViewUtils.showView(activity.binding.adContainerView)
    }
}
