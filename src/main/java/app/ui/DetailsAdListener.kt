/*
 * Toggles the details activity's ad container by ad load outcome: a loaded ad makes it visible,
 * and a failed load hides it through the hide extension.
 */
package app.ui

import com.dalrotra.stockscreener.view.activity.DetailsTabActivity
import app.util.hide
import app.util.show
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class DetailsAdListener(val activity: DetailsTabActivity) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) {
        activity.binding.adContainerView.hide()
    }

    override fun onAdLoaded() {
        activity.binding.adContainerView.show()
    }
}
