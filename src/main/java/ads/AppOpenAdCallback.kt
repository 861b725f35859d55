package ads

import adsapi.AdErrorInfo
import android.app.Activity
import android.content.Context
import androidx.datastore.preferences.protobuf.p_2
import com.dalrotra.stockscreener.ads.AppOpenManager
import com.dalrotra.stockscreener.view.activity.SplashScreenActivity
import app.util.AppUtils
import app.util.Prefs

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
) : p_2() {

    @JvmField
    val appOpenManager: AppOpenManager = appOpenManager

    @JvmField
    val activity: Activity = activity

    /**
     * Dismissal clears the cached ad so a new one has to be loaded, and resets the stored open-ad
     * count to 0.
     */
    override fun e() {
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
        listener?.onDone()
    }

    /**
     * A failed show leaves appOpenAd and the stored count untouched, so the same ad can be tried
     * again.
     */
    override fun f(adError: AdErrorInfo) {
        // Log the error event
        AppUtils.logMessage("onAdFailedToShowFullScreenContent ${adError.message}")
        // Notify the completion listener
        val listener = AppOpenManager.loadCallback
        listener?.onDone()
    }

    override fun g() {
        // Log that the ad was shown
        AppUtils.logMessage("onAdShowedFullScreenContent")
        // Update the ad state
        appOpenManager.adShowing = true
    }
}
