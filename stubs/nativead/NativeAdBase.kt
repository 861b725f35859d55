// Stand-in for the ads SDK's native-ad loaded callback under the name tasks.WrappedCallback implements: it is
// handed the loaded native ad.
package nativead

import com.google.android.gms.ads.nativead.NativeAd

class NativeAdBase {
    fun interface LoadedListener {
        fun onAdLoaded(ad: NativeAd)
    }
}
