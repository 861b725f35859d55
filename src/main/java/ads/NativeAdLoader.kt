/*
 * Requests a native ad for a given ad unit and keeps the delivered ad in a field that callers read
 * later, either as adLoader or through the nativeAd alias. loadAd only forwards to loadNativeAd,
 * and the nested listener only logs whether the load succeeded or failed.
 */
package ads

import android.content.Context
import app.util.AppUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdLoader {

    /**
     * Stays null until the ad callback runs, and each later delivered ad replaces the previous
     * one.
     */
    var adLoader: NativeAd? = null

    fun loadNativeAd(context: Context, adUnitId: String) {
        AppUtils.logMessage(" Construct For NativeAd : ")
        val builder = AdRequest.Builder()
        val adRequest: AdRequest = builder.build()

        // This local shadows the property, so the callback must write through this to reach the
        // field rather than the builder result.
        val adLoader = AdLoader.Builder(context, adUnitId)
            .withAdListener(NativeAdListener())
            .forNativeAd { nativeAd ->
                this.adLoader = nativeAd
            }
            .build()

        adLoader.loadAd(adRequest)
    }

    /** The loaded ad and the load, under the names the list screens use. */
    var nativeAd: NativeAd?
        get() = adLoader
        set(value) { adLoader = value }

    fun loadAd(context: Context, adUnitId: String) = loadNativeAd(context, adUnitId)

    internal class NativeAdListener() : AdListener() {
        override fun onAdFailedToLoad(errorCode: LoadAdError) {
            AppUtils.logMessage(" onAdFailedToLoad : " + errorCode.message!!)
        }

        override fun onAdLoaded() {
            AppUtils.logMessage(" AdsLoaded")
        }
    }
}
