/*
 * Holds at most one interstitial ad at a time in the shared interstitialAd field, loads it through
 * the Google Mobile Ads SDK and shows it only when the "interstitialAd" preference is "1" and a
 * stored counter has passed AppUtils.daysLimit. loadAd checks the flag and the counter, sets
 * isLoading, then either stores the loaded ad or clears the state, reporting each outcome to the
 * listener and to Firebase Analytics. showAd raises the counter on each call, shows the stored ad
 * once the counter exceeds the limit, and then writes 0 back to the counter. Dismissal or a
 * failure to show clears the stored ad, so loadAd must run again before the next showAd can
 * display anything.
 */
package ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.StockScreener
import app.util.AppUtils
import app.util.Prefs
import java.util.Locale

/**
 * Singleton class to manage the loading and displaying of interstitial ads.
 *
 * This class handles the lifecycle of interstitial ads, including loading,
 * showing, and managing ad-related events.
 */
object InterstitialAds {

    /** The loaded interstitial ad instance. */
    @JvmField
    var interstitialAd: InterstitialAd? = null

    /** Whether an ad is currently loading. */
    @JvmField
    var isLoading = false

    /** Listener for ad events. */
    @JvmField
    var listener: InterstitialListener? = null

    /**
     * Loads an interstitial ad.
     *
     * @param context The context to use for loading the ad.
     * @param interstitialListener The listener for handling ad events.
     */
    fun loadAd(context: Context, interstitialListener: InterstitialListener) {
        // The field is replaced even when no load starts, so showAd and the already-loading branch
        // report to the latest caller. The asynchronous load results go to the
        // interstitialListener argument captured by this call.
        listener = interstitialListener
        // A request starts only when no ad is stored and none is in flight; otherwise the else
        // branch calls onAlreadyLoading.
        if (interstitialAd == null && !isLoading) {
            val clickBoolean = Prefs.getForContext(context).getString("interstitialAd")
            // Any value other than exactly "1", including null, stops here without any listener
            // callback.
            if (clickBoolean != "1") {
                AppUtils.logMessage("Interstitial Ad : $clickBoolean")
                return
            }
            val lowerCount: Int = Prefs.getForContext(context).getInt("interstitialAdCount")
            // No request is made until the stored count reaches daysLimit. With a limit of 3, a
            // count of 2 returns here and a count of 3 goes on to load.
            if (lowerCount < AppUtils.daysLimit) {
                AppUtils.logMessage("Interstitial Ad lowerCount : $lowerCount ${AppUtils.daysLimit}")
                return
            }
            if (StockScreener.analytics == null) {
                StockScreener.analytics = FirebaseAnalytics.getInstance(context)
            }
            val bundle = Bundle()
            bundle.putString("AdRequest", "requested")
            StockScreener.analytics!!.logEvent("ad_requested_custom", bundle)
            // Set before the asynchronous load starts, so calls made while the request is pending
            // take the else branch instead of sending a second request.
            isLoading = true
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(context, context.getString(R.string.interstialId), adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    if (StockScreener.analytics == null) {
                        val analytics = FirebaseAnalytics.getInstance(context)
                        StockScreener.analytics = analytics
                        analytics.setAnalyticsCollectionEnabled(true)
                    }
                    val errorBundle = Bundle()
                    val error = loadAdError.message
                    // Frequency-cap errors get their own event name; other errors use the generic
                    // name, as an event name may hold only letters, digits and underscores.
                    if (error != null && error.isNotEmpty() && error.lowercase(Locale.getDefault()).contains("frequency cap reached")) {
                        errorBundle.putString("AdLoadErrorFreq", "loaderrorfrecap")
                        StockScreener.analytics!!.logEvent(
                                "ad_load_error_freq_cap_" + context.getString(R.string.app_name),
                                errorBundle
                        )
                    } else {
                        errorBundle.putString("AdLoadError", "loaderror")
                        if (error == null || error.isEmpty()) {
                            StockScreener.analytics!!.logEvent("ad_load_error_custom", errorBundle)
                        } else {
                            StockScreener.analytics!!.logEvent(
                                    "ad_load_error_custom",
                                    errorBundle
                            )
                        }
                    }
                    // Clearing both fields lets the next loadAd call try again.
                    interstitialAd = null
                    isLoading = false
                    interstitialListener.onLoadError(error)
                    // The code is formatted with %d and the domain and message with %s, using the
                    // default locale.
                    val errorMessage = String.format(
                            "domain: %s, code: %d, message: %s",
                            loadAdError.domain,
                            loadAdError.code,
                            error
                    )
                    AppUtils.logMessage("Ad failed to load : $errorMessage")
                }

                override fun onAdLoaded(interstitialAdNew: InterstitialAd) {
                    val loadedAd = interstitialAdNew
                    if (StockScreener.analytics == null) {
                        StockScreener.analytics = FirebaseAnalytics.getInstance(context)
                    }
                    val loadedBundle = Bundle()
                    loadedBundle.putString("AdLoaded", "loaded")
                    StockScreener.analytics!!.logEvent("ad_loaded_custom", loadedBundle)
                    // While an ad is stored, later loadAd calls report onAlreadyLoading until the
                    // ad is dismissed or fails to show.
                    interstitialAd = loadedAd
                    isLoading = false
                    interstitialListener.onLoaded()
                    AppUtils.logMessage("Ad successfully loaded.")
                }
            })
        } else {
            listener?.onAlreadyLoading()
            AppUtils.logMessage("Ad is already loaded or loading...")
        }
    }

    /**
     * Shows the loaded interstitial ad.
     *
     * @param activity The activity to use for displaying the ad.
     */
    fun showAd(activity: Activity) {
        // Uses the same flag check as loadAd, but here a disabled flag is reported through
        // onShowError.
        val clickBoolean = Prefs.getForContext(activity).getString("interstitialAd")
        if (clickBoolean != "1") {
            AppUtils.logMessage("Interstitial Ad disable : $clickBoolean")
            listener?.onShowError("Interstitial ads disable")
            return
        }
        val lowerCount: Int = Prefs.getForContext(activity).getInt("interstitialAdCount")
        AppUtils.logMessage("AddCount $lowerCount")
        // The counter is raised and saved on every call that passes the flag check, whether or not
        // an ad is shown. With a limit of 3, a stored 2 becomes 3, which is not above 3, so the
        // result is "Ad Count is less". A stored 3 becomes 4, and the ad is shown if one is
        // loaded.
        var addCount = lowerCount + 1
        AppUtils.logMessage("AddCount ++ $addCount")
        Prefs.getForContext(activity).setInt(addCount, "interstitialAdCount")
        // Both branches that don't show an ad assign this before the final log. The showing branch
        // returns before it is read.
        lateinit var loggingMsg : String
        if (addCount > AppUtils.daysLimit) {
            if (interstitialAd != null) {
                if (StockScreener.analytics == null) {
                    StockScreener.analytics = FirebaseAnalytics.getInstance(activity)
                }
                val bundle = Bundle()
                bundle.putString("AdTryShowing", "showing")
                StockScreener.analytics!!.logEvent("ad_try_showing", bundle)
                // The callback is attached before show() so that it receives the dismiss, failure
                // and impression events.
                interstitialAd!!.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    // Dismissal empties the stored ad, so the caller must run loadAd again before
                    // another ad can be shown.
                    override fun onAdDismissedFullScreenContent() {
                        interstitialAd = null
                        isLoading = false
                        listener?.onClosed()
                        AppUtils.logMessage("Ad dismissed")
                    }

                    // A failure to show clears the ad just as dismissal does, and passes the SDK's
                    // message to the listener.
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        if (StockScreener.analytics == null) {
                            StockScreener.analytics = FirebaseAnalytics.getInstance(activity)
                        }
                        val showErrorBundle = Bundle()
                        val error = adError.message
                        showErrorBundle.putString("AdShowError", error)
                        StockScreener.analytics!!.logEvent("ad_show_error_custom", showErrorBundle)
                        interstitialAd = null
                        isLoading = false
                        listener?.onShowError(error)
                        val loggingMsg = "Ad failed to load , $error"
                        AppUtils.logMessage(loggingMsg)
                    }

                    override fun onAdShowedFullScreenContent() {
                        if (StockScreener.analytics == null) {
                            StockScreener.analytics = FirebaseAnalytics.getInstance(activity)
                        }
                        val impressionBundle = Bundle()
                        impressionBundle.putString("AdImpression", "impression")
                        StockScreener.analytics!!.logEvent("ad_impression_custom", impressionBundle)
                        AppUtils.logMessage("The ad was shown.")
                    }
                })
                interstitialAd!!.show(activity)
                // onShown fires as soon as show() returns, before the SDK calls
                // onAdShowedFullScreenContent.
                listener?.onShown()
                // After a show, 0 is written under the counter key directly to the
                // "StockTipsSharedPref" preferences file, using commit.
                val sharedPreferences = Prefs.getForContext(activity).context.getSharedPreferences("StockTipsSharedPref", Context.MODE_PRIVATE)
                val editor = sharedPreferences.edit()
                editor.putInt("interstitialAdCount", 0)
                editor.commit()
                editor.apply()
                return
            } else {
                // No ad is loaded, but the counter above has still been raised.
                listener?.onShowError("Ad is not ready")
                loggingMsg = "Attempted to show ad but Ad is not ready"
            }
        } else {
            listener?.onShowError("Ad Count is less")
            loggingMsg = "Attempted to show ad but count is less"

        }
        AppUtils.logMessage(loggingMsg)
    }


    /**
     * Interface for handling interstitial ad events.
     */
    interface InterstitialListener {
        /**
         * The load callbacks call onLoaded or onLoadError, loadAd calls onAlreadyLoading, and
         * showAd reports through onShown, onShowError and onClosed.
         */
        fun onLoaded()
        fun onClosed()
        fun onAlreadyLoading()
        fun onShowError(message : String)
        fun onShown()
        fun onLoadError(message : String)
    }
}
