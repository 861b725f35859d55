/*
 * Applies the same pattern to the web view screen: the banner container is shown once an ad loads
 * and hidden when loading fails.
 */
package app.ui

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.dalrotra.stockscreener.view.activity.WebViewActivity
import app.util.ViewUtils

class WebViewAdListener(
    private val activity: WebViewActivity
) : AdListener() {

    override fun onAdLoaded() {
        ViewUtils.show(activity.binding.adContainerView)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        ViewUtils.hide(activity.binding.adContainerView)
    }
}
