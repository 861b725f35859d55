/*
 * Shows a splash screen and then picks the next step. Unless the launch came from a notification,
 * it first clears the stored "type". It then compares the stored app-open ad count with the stored
 * view count. Either it hands this activity to a SplashAdListener set on AppOpenManager, or it
 * opens MainActivity after a 2000 ms delay.
 */
package com.dalrotra.stockscreener.view.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import app.screener.ui.ActivitySplashScreenBinding
import app.ui.SplashAdListener
import app.ui.ThemedActivity
import app.util.AppUtils
import app.util.Prefs
import com.dalrotra.stockscreener.StockScreener
import com.dalrotra.stockscreener.ads.AppOpenManager

class SplashScreenActivity : ThemedActivity() {
    private val logTag="SplashScreenActivity"

    private var intFullAdsCount: Int? = 0
    private var intFullAdsViewsCount: Int? = 0
    var appOpenManager: AppOpenManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate the layout using ViewBinding
        val binding = ActivitySplashScreenBinding.inflate(layoutInflater)

        // Set the content view using the binding
        setContentView(binding.root)

        supportActionBar?.hide()
        // A null intent, or one without isFromNotification set to true, blanks the stored "type".
        // Only notification launches keep it.
        if (this.intent == null || !this.intent.getBooleanExtra("isFromNotification", false)) {
            Prefs.get(this@SplashScreenActivity!!).putString("type", "")
        }

        intFullAdsCount = Prefs.get(this).getInt("appOpenAdCount")
        intFullAdsViewsCount = 5
        intFullAdsViewsCount = Prefs.get(this!!).getCount("appOpenAdViewCount")
        AppUtils.logMessage("splash screen intFullAdsViewsCount $intFullAdsViewsCount intFullAdsCount $intFullAdsCount")
        // With appOpenAdCount 4 and appOpenAdViewCount 5, 4 >= 4 takes the ad branch. With a count
        // of 3, MainActivity opens after 2000 ms.
        if (intFullAdsCount!! >= intFullAdsViewsCount!!-1) {
            appOpenManager = StockScreener.appOpenManager
            // This branch schedules no openMainActivity call; what happens next is left to
            // SplashAdListener, which is given this activity.
            AppOpenManager.loadCallback = SplashAdListener(this@SplashScreenActivity!!)
        } else {
                Handler().postDelayed({
                openMainActivity()
            }, 2000)
        }


    }

    /**
     * Start MainActivity
     */
    fun openMainActivity() {
        val intent =
            Intent(this@SplashScreenActivity, MainActivity::class.java)
        // NEW_TASK together with CLEAR_TASK clears the existing task, so MainActivity becomes its
        // root and back does not return to the splash.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

}
