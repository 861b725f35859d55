/*
 * Drives the splash screen's app open ad. Once ads are loaded it shows the ad, reloads it, or
 * moves straight on. When showing completes, it opens the main activity.
 */
package app.ui

import ads.AdLoadListener
import ads.AppOpenAdCallback
import app.util.AppUtils
import com.dalrotra.stockscreener.ads.AppOpenManager
import com.dalrotra.stockscreener.view.activity.SplashScreenActivity

class SplashAdListener(
    private val activity: SplashScreenActivity
) : AdLoadListener {

    override fun onAdsLoaded() {
        AppUtils.logMessage("onAdsLoaded")

        val manager: AppOpenManager? = activity.appOpenManager
        // Without a manager there is no ad to wait for, so the splash continues to the main
        // activity at once.
        if (manager == null) {
            activity.openMainActivity()
            return
        }

        when {
            // When an ad is already showing, or none is ready and a load is started, this call
            // opens nothing.
            manager.adShowing -> {
                AppUtils.logMessage("The app open ad is already showing.")
            }

            manager.appOpenAd == null -> {
                AppUtils.logMessage("The app open ad is not ready yet.")
                manager.loadAd(activity)
            }

            else -> {
                AppUtils.logMessage("Will show ad.")

                // The full-screen callback is attached before show so that it receives the ad's
                // events.
                val callback = AppOpenAdCallback(manager, activity)
                manager.appOpenAd?.setFullScreenContentCallback(callback)

                if (manager.currentActivity != null && manager.appOpenAd != null) {
                    AppUtils.logMessage("Ad showing open app ad")
                    manager.appOpenAd!!.show(manager.currentActivity!!)
                } else {
                    AppUtils.logMessage("Ad loadAds activity null or openAdRequest null")
                    // With no current activity to show on, the shared loadCallback is told the
                    // show is complete. This call does nothing when loadCallback is null.
                    AppOpenManager.loadCallback?.onShowAdComplete()
                }
            }
        }
    }

    override fun onShowAdComplete() {
        AppUtils.logMessage("onShowAdComplete")
        activity.openMainActivity()
    }
}
