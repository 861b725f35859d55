/*
 * Fills a recycler row with a native ad once the ad arrives. The owner is cast to the adapter and
 * the holder to its ad holder. A text-size style is built, and one of three template views is
 * picked by the adapter's template type. That view is shown and given the style and the ad, and
 * the holder is marked as loaded.
 */
package app.ads

import android.view.View
import app.adapters.NativeAdAdapter
import app.adapters.TemplateStyle
import app.util.AppUtils
import com.google.android.gms.ads.nativead.NativeAd
import com.dalrotra.stockscreener.nativeAd.TemplateView

class AdLoadedCallback(val owner: Any, val adHolder: Any) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        val adapter = owner as NativeAdAdapter
        val holder = adHolder as NativeAdAdapter.AdHolder
        AppUtils.instance.logMessage("loaded")
        val styles = TemplateStyle()

        // set text size
        styles.secondaryTextSize = 10.0f
        styles.tertiaryTextSize = 6.0f
        styles.primaryTextSize = 11.0f
        styles.callToActionTextSize = 11.0f

        // Template type 0 picks the first template and 1 the second; any other value, such as 2 or
        // -1, picks the third.
        val nativeAdTemplateView: TemplateView = when (adapter.adConfig.templateType) {
            0 -> holder.firstTemplate
            1 -> holder.secondTemplate
            else -> holder.thirdTemplate
        }
        nativeAdTemplateView.setVisibility(View.VISIBLE)
        nativeAdTemplateView.setStyles(styles)
        nativeAdTemplateView.setNativeAd(nativeAd)
        holder.adLoaded = true
    }
}
