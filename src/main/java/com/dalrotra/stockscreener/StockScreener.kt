/*
 * Runs once per process before any activity. It starts Firebase and creates the app open manager,
 * whose constructor hooks into every activity's lifecycle. The companion keeps the shared
 * analytics handle and the helpers as statics, and the @JvmField fields let Java code read and
 * write them directly.
 */
package com.dalrotra.stockscreener

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.push.PushTokenListener
import com.dalrotra.stockscreener.ads.AppOpenManager
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging

/**
 * The application: sets up Firebase, analytics and the app open ad manager, and holds the
 * app-wide state and analytics helpers the screens use.
 */
class StockScreener : Application() {

    override fun onCreate() {
        super.onCreate()
        // Initialised first so that the FirebaseAnalytics lookup on the next line finds a default
        // app.
        FirebaseApp.initializeApp(this)
        analytics = FirebaseAnalytics.getInstance(this)
        // Created here, before any activity starts, so the manager's lifecycle callbacks also see
        // the first screen's start.
        appOpenManager = AppOpenManager(this)
    }

    companion object AnalyticsHelper {
        @JvmField
        var analytics: FirebaseAnalytics? = null

        /** Set from the notification permission result; while false MainActivity may ask for it. */
        @JvmField
        var adsInitialized = false

        @JvmField
        var appOpenManager: AppOpenManager? = null

        /** Logs eventName with the item's name and the content type. */
        fun logEvent(context: Context, itemName: String?, contentType: String, eventName: String) {
            // Filled lazily in case an event is logged while analytics is still null; the !! below
            // relies on this.
            if (analytics == null) {
                analytics = FirebaseAnalytics.getInstance(context)
            }
            val bundle = Bundle()
            bundle.putString("item_name", itemName)
            bundle.putString("content_type", contentType)
            analytics!!.logEvent(eventName, bundle)
        }

        /** Only logs the back press; the activity handles it. */
        fun logBackPressed(activity: Activity) {
            // For example, a back press in MainActivity logs back_pressed with item_name
            // MainActivity and content_type back_press.
            logEvent(activity, activity.javaClass.simpleName, "back_press", "back_pressed")
        }

        fun handleBackPress(activity: Activity) = logBackPressed(activity)

        /** The token is stored by PushTokenListener once the fetch completes. */
        fun fetchPushToken(context: Context) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener(PushTokenListener(context))
        }
    }
}
