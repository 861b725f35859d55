/*
 * Hides WebViewDetailActivity's ad container when a banner fails to load and shows it once one
 * loads, as the other screens' listeners do.
 */
package app.ui

import app.util.ViewUtils
import com.dalrotra.stockscreener.view.activity.WebViewDetailActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class WebViewAdListener2(
    val activity: WebViewDetailActivity
) : AdListener() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        ViewUtils.hideView(activity.binding.adContainerView)
    }

    override fun onAdLoaded() {
        ViewUtils.showView(activity.binding.adContainerView)
    }
}
