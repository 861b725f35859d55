/*
 * Fills a Google Mobile Ads native ad view from a loaded NativeAd, one asset at a time, then
 * registers the ad with the view. For each asset view that is present, it shows the ad's value or
 * hides the view with GONE when the value is null, so a reused ad view does not keep an asset from
 * an earlier ad. The headline and call-to-action views must already be set on the ad view, because
 * they are cast without a null check. The other asset views are optional and are skipped when
 * absent. The whole bind runs inside one try, so a failure stops every later step, including
 * setNativeAd.
 */
package app.adapters

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.dalrotra.fundamentalscreener.R
import app.util.AppUtils

object NativeAdBinder {

    fun bindNativeAd(
        nativeAd: NativeAd,
        adView: NativeAdView,
        context: Context
    ) {

        // Any exception is caught below and only printed, and nothing after the failing line runs.
        // This includes a cast that fails because a view has another type or is null.
        try {
            // Headline
            if (nativeAd.headline != null) {
                (adView.headlineView as AppCompatTextView).text = nativeAd.headline
                (adView.headlineView as AppCompatTextView).visibility = View.VISIBLE
                AppUtils.instance.logMessage("headline not null")
            } else {
                (adView.headlineView as AppCompatTextView).visibility = View.GONE
                AppUtils.instance.logMessage("headline null")
            }

            // CTA
            if (nativeAd.callToAction != null) {
                (adView.callToActionView as Button).text = nativeAd.callToAction
                (adView.callToActionView as Button).visibility = View.VISIBLE
                AppUtils.instance.logMessage("call to action not null")
            } else {
                (adView.callToActionView as Button).visibility = View.GONE
                AppUtils.instance.logMessage("call to action null")
            }

            // Body
            if (nativeAd.body != null && adView.bodyView != null) {

                val bodyText = nativeAd.body!!
                val bodyView = adView.bodyView as TextView
                bodyView.text = bodyText
                bodyView.setTextColor(
                    ContextCompat.getColor(context, R.color.grey)
                )

                // post queues the task on the view's message queue, so it runs after this bind
                // returns and after the text above is set. It is handed the full body text rather
                // than reading it back from the view.
                bodyView.post(EllipsizeTask(context, bodyView, bodyText))

                bodyView.visibility = View.VISIBLE

            } else {
                if (adView.bodyView != null) {
                    (adView.bodyView as TextView).visibility = View.GONE
                }
            }

            // MEDIA VIEW
            if (nativeAd.mediaContent != null && adView.mediaView != null) {
                // Media content is set only on a media view the ad view already has; without one,
                // the media is not shown anywhere.
                adView.mediaView!!.setMediaContent(nativeAd.mediaContent)
                adView.mediaView!!.visibility = View.VISIBLE
            } else {
                if (adView.mediaView != null) {
                    adView.mediaView!!.visibility = View.GONE
                }
            }

            // Icon
            val icon = nativeAd.icon

            if (adView.iconView != null) {
                if (icon == null) {
                    adView.iconView!!.visibility = View.GONE
                    AppUtils.instance.logMessage("icon null")
                } else {
                    (adView.iconView as ImageView).setImageDrawable(icon.drawable)
                    adView.iconView!!.visibility = View.VISIBLE
                    AppUtils.instance.logMessage("icon not null")
                }
            }

            // Price
            if (adView.priceView != null) {
                if (nativeAd.price == null) {
                    adView.priceView!!.visibility = View.GONE
                } else {
                    adView.priceView!!.visibility = View.VISIBLE
                    (adView.priceView as TextView).text = nativeAd.price
                }
            }

            // Store
            if (adView.storeView != null) {
                if (nativeAd.store == null) {
                    adView.storeView!!.visibility = View.GONE
                } else {
                    adView.storeView!!.visibility = View.VISIBLE
                    (adView.storeView as TextView).text = nativeAd.store
                }
            }

            // Rating
            if (adView.starRatingView != null) {
                // When present, the rating (a nullable Double in the ads SDK) becomes a Float by
                // way of its string form. For example, 4.5 becomes "4.5" and then 4.5f for the
                // RatingBar.
                if (nativeAd.starRating == null) {
                    adView.starRatingView!!.visibility = View.GONE
                } else {
                    (adView.starRatingView as RatingBar).rating =
                        ("" + nativeAd.starRating).toFloat()
                    adView.starRatingView!!.visibility = View.VISIBLE
                }
            }

            // Advertiser
            if (adView.advertiserView != null) {
                if (nativeAd.advertiser == null) {
                    adView.advertiserView!!.visibility = View.GONE
                } else {
                    (adView.advertiserView as AppCompatTextView).text = nativeAd.advertiser
                    adView.advertiserView!!.visibility = View.VISIBLE
                }
            }

            // This runs only after every asset view above has been filled, so the ad is registered
            // with its assets already in place. If any earlier step throws, this call is skipped.
            adView.setNativeAd(nativeAd)

        } catch (e: Exception) {
            // The ad view may be left partly filled, and the caller is not told of the failure.
            e.printStackTrace()
        }
    }
}
