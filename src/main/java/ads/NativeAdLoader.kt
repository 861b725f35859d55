package ads

import android.content.Context
import android.os.RemoteException
import app.util.AppUtils
import com.google.android.gms.internal.ads.d40
import com.google.android.gms.internal.ads.h10
import com.google.android.gms.internal.ads.ka0
import r4.e_2
import r4.f_2
import y4.b3_2
import y4.c3_2
import y4.g0_2
import y4.j_2
import y4.p_2
import y4.t3_2

/**
 * Loads one native ad per call; the latest delivered ad replaces the previous one in adLoader.
 */
class NativeAdLoader {

    var adLoader: f5.b_2? = null

    fun loadNativeAd(context: Context, adUnitId: String) {
        AppUtils.logMessage(" Construct For NativeAd : ")
        val builder = f_2.a_2()
        val adRequest: f_2 = f_2(builder)

        // The loader is built before the request is sent so both listeners are attached first.
        val adLoader1 =
            j_2(p_2.f.b, context, adUnitId, h10()).d(context, false) as g0_2
        try {
            adLoader1.h4(t3_2(NativeAdListener()))
        } catch (e: RemoteException) {
            ka0.h("Failed to set AdListener.", e)
        }
        try {
            adLoader1.a2(
                d40 { nativeAd ->
                    adLoader = nativeAd
                },
            )
        } catch (e: RemoteException) {
            ka0.h("Failed to add google native ad listener", e)
        }

        // If building fails, a fallback loader is still returned so the request below always runs.
        val adLoader = try {
            e_2(context, adLoader1.d())
        } catch (e: RemoteException) {
            ka0.e("Failed to build AdLoader.", e)
            e_2(
                context,
                b3_2(
                    c3_2()
                )
            )
        }

        adLoader.a(adRequest)
    }

    internal class NativeAdListener() : r4.c_2() {
        override fun c(errorCode: r4.j_2) {
            // The !! throws if the error carries no message.
            AppUtils.logMessage(" onAdFailedToLoad : " + errorCode.b!!)
        }

        override fun f() {
            AppUtils.logMessage(" AdsLoaded")
        }
    }
}
