/*
 * Hosts the app's bottom-navigation screen and switches between its fragments. onCreate inflates
 * the layout, attaches the navigation listener, logs an MD5 hash of the Android ID, reads the
 * installed version code, may ask for notification permission, starts a version check when online
 * and schedules push registration two seconds later. onResume reads a one-shot "type" preference,
 * clears it, increments a stored interstitial counter and opens the fragment mapped to that type.
 * selectMenuItem keeps the checked menu item in step with a fragment tag, and onBackPressed closes
 * the activity from a top-level tab.
 */
package com.dalrotra.stockscreener.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.i1_2
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import app.callbacks.CallbackHandler

import com.google.android.gms.ads.AdView
import com.google.android.gms.internal.measurement.n3_2
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.StockScreener

import app.screener.ui.MainNavBinding

import app.util.ViewUtils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

import listeners.PermissionResultCallback

import navigation.NavItemSelectedListener

import permission.PermissionHelper

import push.PushRegistrationTask

import app.screen.NewsDashFragment as BusinessNewsFragment
import app.screen.CorporateActionsFragment
import app.screen.FiiDiiFragment2
import app.screen.HomeTabFragment
import app.screen.HotStocksFragment
import app.screen.MoreFragment
import app.screen.NavFragment

import app.ui.CheckVersionHandler
import app.ui.ThemedActivity

import app.util.AppUtils
import app.util.Prefs

import app.api.jobs.AboutUsViewModel

class MainActivity : ThemedActivity() {

    /**
     * Nothing in this class assigns it; the pause, resume and destroy hooks only reach it through
     * safe calls, so they do nothing while it is null.
     */
    var adView: AdView? = null
    lateinit var binding: MainNavBinding
    /**
     * Holds UNSET (0) until onCreate reads the installed package's version code.
     */
    var versionCode = UNSET
    /**
     * Lazy, so the ViewModelProvider is only built on first use in onCreate, once the activity is
     * attached.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(AboutUsViewModel::class.java)
    }
    /**
     * Loaded in onCreate from the "deviceAdd" key of the StockTipsSharedPref file, defaulting to
     * false.
     */
    var deviceAdded = false
    /**
     * The initial "1" is replaced on every onResume by the stored "type" preference.
     */
    var type: String? = "1"
    val logTag = "MainActivity"

    companion object {
        const val UNSET = 0

        // Increments the stored interstitial ad counter
        @JvmStatic
        fun countInterstitialAd(activity: MainActivity) {
            // Reloads the stored count before incrementing, so the value carries across instances
            // and launches; for example, a stored 3 is logged, becomes 4 and is written back.
            activity.interstitialAdCount =
                    Prefs.accessor.of(activity).getInt("interstitialAdCount")
            AppUtils.instance.logMessage("AddCount " + activity.interstitialAdCount)
            activity.interstitialAdCount++
            AppUtils.instance.logMessage("AddCount ++ " + activity.interstitialAdCount)
            Prefs.accessor.of(activity).setInt(activity.interstitialAdCount, "interstitialAdCount")
        }


    }

    var pushToken = ""

    /**
     * Asks only when notifications are off, StockScreener.adsInitialized is false and the device
     * runs API 33 or higher, where POST_NOTIFICATIONS is a runtime permission. With allowTrigger
     * true the request shows a rationale and sets rationale and settings callbacks; with false, as
     * onCreate passes, it is a plain request answered through CallbackHandler.
     */
    fun requestNotificationPermission(allowTrigger: Boolean) {
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            if (!StockScreener.adsInitialized) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (allowTrigger) {
                        PermissionHelper(this).forPermission(android.Manifest.permission.POST_NOTIFICATIONS).apply {
                            showRationale = true
                            rationaleCallback = n3_2()
                            settingsCallback = i1_2()
                        }.request(PermissionResultCallback())
                    } else {
                        PermissionHelper(this).forPermission(android.Manifest.permission.POST_NOTIFICATIONS)
                            .request(CallbackHandler(this))
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The binding must be inflated and set as content before navigationView is used below.
        binding = MainNavBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        supportActionBar?.hide()
        val navListener = NavItemSelectedListener(this)
        binding.navigationView.setOnItemSelectedListener(navListener)
        binding.navigationView.selectedItemId = R.id.menu_home

        Prefs.accessor.of(this).getString("bannerAd")
        Prefs.accessor.of(this).getString("interstitialAd")

        val deviceId: String = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        // MD5 hex string of the Android ID
        val deviceIdAndroid: String = try {
            val digest = MessageDigest.getInstance("MD5")
            digest.update(deviceId.toByteArray(Charsets.UTF_8))
            val messageDigest = digest.digest()
            val hexString = StringBuffer()
            for (byte in messageDigest) {
                // Masking with 0xff turns the signed byte into 0 to 255: byte -1 gives "ff", and
                // byte 10 gives "a", which the loop below pads to "0a", so every byte adds two
                // characters.
                var hex = Integer.toHexString(byte.toInt() and 0xff)
                while (hex.length < 2) {
                    hex = "0$hex"
                }
                hexString.append(hex)
            }
            hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }
        AppUtils.instance.logMessage("AndroidDeviceId--" + deviceIdAndroid.uppercase(Locale.getDefault()))
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        versionCode = packageInfo!!.versionCode
        // False selects the plain request path, without a rationale or settings callback.
        requestNotificationPermission(false)
        var isInternetConnected = ViewUtils.isConnected(this)

        if (isInternetConnected) {
            // The version check only starts with a connection, and its observer is tied to this
            // activity's lifecycle.
            viewModel.getAppVersion(this, AppUtils.appId)
                .observe(this, Observer(CheckVersionHandler(this)))
        }
        // Reads a separately named preferences file through the context held by the Prefs
        // accessor, not through the accessor's own getters.
        val pref: SharedPreferences = Prefs.accessor.of(this).context
            .getSharedPreferences("StockTipsSharedPref", Context.MODE_PRIVATE)
        val deviceAddKey = "deviceAdd"
        deviceAdded = pref.getBoolean(deviceAddKey, false)
        pushToken = Prefs.accessor.of(this).getString("pushToken")
        // An empty stored token triggers a fresh fetch; a stored one is kept as is.
        if (pushToken.isEmpty()) StockScreener.fetchPushToken(this)
        // The registration task runs on the main thread 2000 ms after onCreate, with argument 1
        // and this activity.
        Handler(Looper.getMainLooper()).postDelayed(
            PushRegistrationTask(
                1,
                this
            ), 2000
        )

    }


    /**
     * Only changes which item is checked and does no navigation. "nav_fragment" and
     * "more_fragment" both check menu_more, and a tag with no case, such as "corp_fragment",
     * leaves the selection unchanged.
     */
    fun selectMenuItem(fragmentName: String) {
        when (fragmentName) {
            "home_fragment" -> {
                binding.navigationView.menu.findItem(R.id.menu_home).isChecked = true
            }
            "fii_dii_fragment" ->
                binding.navigationView.menu.findItem(R.id.menu_fii_dii).isChecked = true
            "home_stocks_fragment" -> {
                binding.navigationView.menu.findItem(R.id.menu_hotStocks).isChecked = true
            }
            "business_news_fragment" -> {
                binding.navigationView.menu.findItem(R.id.menu_businessNews).isChecked = true
            }
            "nav_fragment" -> {
                binding.navigationView.menu.findItem(R.id.menu_more).isChecked = true
            }
            "more_fragment" -> {
                binding.navigationView.menu.findItem(R.id.menu_more).isChecked = true
            }
        }
    }


    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        AppUtils.instance.logMessage("onBackPressed--")
        StockScreener.logBackPressed(this)
        // The fragment currently in frame_layout decides the outcome: the five listed top-level
        // screens finish the activity, while any other, NavFragment included, gets the default
        // back handling.
        val navFragment = getSupportFragmentManager().findFragmentById(R.id.frame_layout)
        when (navFragment) {
            is HomeTabFragment, is FiiDiiFragment2, is HotStocksFragment, is BusinessNewsFragment, is MoreFragment -> {
                finish()
            }
            else -> {
                super.onBackPressed()
            }
        }
    }


    override fun onDestroy() {
        // The banner is destroyed before super.onDestroy() while the activity still exists.
        adView?.destroy()
        super.onDestroy()
    }

    public override fun onPause() {
        adView?.pause()


        super.onPause()
    }

    public override fun onResume() {
        super.onResume()

        adView?.resume()
        // The "type" value is consumed once: it is cleared to "" right away, so a later resume
        // does not navigate again. For example, "3" increments the counter and opens
        // BusinessNewsFragment under "business_news_fragment"; a value outside "1" to "6" is
        // cleared with no navigation.
        type = Prefs.accessor.of(this).getString("type")
        AppUtils.instance.logMessage("type : $type");
        if (type != null && type!!.isNotEmpty()) {
            Prefs.accessor.of(this).putString("type", "")

            if (type.equals("1", ignoreCase = true)) {
                countInterstitialAd(this)
                AppUtils.navigateToFragment(HomeTabFragment(), this, "home_fragment")
            } else if (type.equals("2", ignoreCase = true)) {
                countInterstitialAd(this)
                AppUtils.navigateToFragment(
                    HotStocksFragment(),
                    this,
                    "home_stocks_fragment"
                )
            } else if (type.equals("3", ignoreCase = true)) {
                countInterstitialAd(this)
                AppUtils.navigateToFragment(
                    BusinessNewsFragment(),
                    this,
                    "business_news_fragment"
                )
            } else if (type.equals("4", ignoreCase = true)) {
                countInterstitialAd(this)
                AppUtils.navigateToFragment(NavFragment(), this, "nav_fragment")
            } else if (type.equals("5", ignoreCase = true)) {
                countInterstitialAd(this)
                AppUtils.navigateToFragment(
                    CorporateActionsFragment(), this, "corp_fragment"
                )
            } else if (type.equals("6", ignoreCase = true)) {
                countInterstitialAd(this)
                AppUtils.navigateToFragment(FiiDiiFragment2(), this, "fii_dii_fragment")
            }

        }


    }

    /**
     * Holds -1 until countInterstitialAd replaces it with the stored value.
     */
    private var interstitialAdCount = -1

    /** Hands each value of an untyped LiveData to a result handler (the device registration's). */
    class FunctionObserver(private val handler: (app.result.ApiResult<*>) -> Unit) : Observer<Any?> {
        /**
         * The cast is unchecked: a null or non-ApiResult value throws ClassCastException instead
         * of reaching the handler.
         */
        override fun onChanged(value: Any?) {
            handler(value as app.result.ApiResult<*>)
        }
    }


}
