/*
 * Toggles the feedback screen's ad container: it is shown once an ad finishes loading and hidden
 * when the load fails, so no empty space is left.
 */
package app.ui

import app.util.hide
import app.util.show
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.dalrotra.stockscreener.view.activity.FeedbackActivity

class FeedbackAdListener(val activity: FeedbackActivity) : AdListener() {

    override fun onAdFailedToLoad(adError: LoadAdError) {
        activity.binding.adContainerView.hide()
    }

    override fun onAdLoaded() {
        activity.binding.adContainerView.show()
    }
}
