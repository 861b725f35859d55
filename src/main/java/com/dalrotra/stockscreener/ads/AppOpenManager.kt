/*
 * Registers itself for every activity's lifecycle on construction, so one instance sees all
 * screens. An activity counter decides when the app is newly in the foreground, and the static
 * loadCallback links that event to whichever screen is waiting.
 */
package com.dalrotra.stockscreener.ads

import ads.AdLoadListener
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.util.Prefs
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Keeps the app open ad and the activity it can be shown in. Each time the app comes to the
 * foreground the stored appOpenAdCount goes up by one and loadCallback is told (onAdsLoaded), so
 * it shows the ad or asks for one; a loaded ad tells it again, and a failed load lets the waiting
 * screen move on (onShowAdComplete).
 */
class AppOpenManager(application: Application) : Application.ActivityLifecycleCallbacks {

    var appOpenAd: AppOpenAd? = null

    var adShowing = false

    var currentActivity: Activity? = null

    /**
     * Started minus stopped activities; zero means none is visible.
     */
    private var startedActivities = 0

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun loadAd(context: Context) {
        AppOpenAd.load(context, AD_UNIT_ID, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                // Unlike the failure path, a success keeps loadCallback set, so the same listener
                // also hears later returns to the foreground.
                loadCallback?.onAdsLoaded()
            }

            // The listener is dropped before it is told, so a later return to the foreground does
            // not start its screen again.
            override fun onAdFailedToLoad(error: LoadAdError) {
                val listener = loadCallback
                loadCallback = null
                listener?.onShowAdComplete()
            }
        })
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
        // Only the step from 0 to 1 counts as a return. When A opens B, B starts (2) before A
        // stops (1), so nothing fires. A rotation stops and then restarts the activity, going from
        // 0 to 1, so it does count.
        startedActivities++
        if (startedActivities == 1) Prefs.get(activity).let { it.putInt(it.getInt("appOpenAdCount") + 1, "appOpenAdCount") }
        if (startedActivities == 1 && !adShowing) loadCallback?.onAdsLoaded()
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared only when it is still the current one, so a late destroy of A after B has
        // resumed keeps B.
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        /** Google's sample app open ad unit; no ad fills here. */
        private const val AD_UNIT_ID = "ca-app-pub-3940256099942544/9257395921"

        /**
         * Static, and so shared by every instance; whichever screen set it last receives the
         * calls.
         */
        @JvmField
        var loadCallback: AdLoadListener? = null
    }
}
