package ads

import android.app.Activity
import android.content.Context
import com.dalrotra.stockscreener.ads.AppOpenManager
import com.dalrotra.stockscreener.view.activity.SplashScreenActivity
import app.util.AppUtils
import app.util.Prefs
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Callback for the full-screen events of the app open ad.
 *
 * Handles ad dismissal, failure to show and display.
 *
 * @param appOpenManager The AppOpenManager instance to manage ad state.
 * @param activity The SplashScreenActivity for context access.
 */
class AppOpenAdCallback(
    appOpenManager: AppOpenManager,
    activity: SplashScreenActivity
) : FullScreenContentCallback() {

    @JvmField
    val appOpenManager: AppOpenManager = appOpenManager

    @JvmField
    val activity: Activity = activity

    /**
     * Dismissal clears the cached ad so a new one has to be loaded, and resets the stored open-ad
     * count to 0.
     */
    override fun onAdDismissedFullScreenContent() {
        // Reset the ad state in AppOpenManager
        appOpenManager.appOpenAd = null
        appOpenManager.adShowing = false
        // Reset ad count in preferences
        val sharedPreferences = Prefs.getForContext(activity).context.getSharedPreferences("StockTipsSharedPref", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putInt("appOpenAdCount", 0)
        // commit() already persists the change; apply() on the same editor writes the same value
        // again.
        editor.commit()
        editor.apply()
        // Log the event
        AppUtils.logMessage("onAdDismissedFullScreenContent")
        // Notify the completion listener
        val listener = AppOpenManager.loadCallback
        listener?.onShowAdComplete()
    }

    /**
     * A failed show leaves appOpenAd and the stored count untouched, so the same ad can be tried
     * again.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Log the error event
        AppUtils.logMessage("onAdFailedToShowFullScreenContent ${adError.message}")
        // Notify the completion listener
        val listener = AppOpenManager.loadCallback
        listener?.onShowAdComplete()
    }

    override fun onAdShowedFullScreenContent() {
        // Log that the ad was shown
        AppUtils.logMessage("onAdShowedFullScreenContent")
        // Update the ad state
        appOpenManager.adShowing = true
    }
}
