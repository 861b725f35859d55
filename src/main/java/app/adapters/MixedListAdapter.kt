/*
 * Shows a paged list of mutual fund holdings in a RecyclerView, mixing holding rows, native ad
 * rows and a progress footer in one untyped rows list. addItems appends holdings and inserts a
 * NativeAdLoader every AppUtils.sizeLimit holdings when the "nativAd" preference is "1". It then
 * starts loading ads that have none and rebinds all rows. getItemViewType picks the row kind by
 * runtime class, and onBindViewHolder formats holding figures as colored HTML and shows an ad only
 * once its loader holds one.
 */
package app.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import ads.NativeAdLoader
import app.corporate.MutualFundHolding
import com.dalrotra.fundamentalscreener.R
import app.util.hide
import tasks.OngoingBinding
import app.screener.ui.NativeSmallAdBinding
import app.screener.ui.ProgressItemBinding
import app.util.AppUtils
import app.util.Prefs

/**
 * Takes a FragmentActivity but keeps it only as a Context, used for preferences, strings, colors
 * and ad loading.
 */
class MixedListAdapter(context: FragmentActivity, private val rows: ArrayList<Any>, onMfHoldingListener: OnMfHoldingListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context: Context = context
    /**
     * Exposes the same list the adapter renders, not a copy, so changes made through it show after
     * the next notify.
     */
    val items get() = rows
    /**
     * Counts holdings added since the last ad slot and persists across addItems calls, so ad
     * spacing runs on across pages. With sizeLimit 5, a first call of three holdings followed by a
     * call of four puts the ad before the third holding of the second call.
     */
    private var itemsSinceAd = 0

    fun addItems(newItems: List<MutualFundHolding>) {
        // The preference is read once per call, so every holding in one call follows the same ad
        // setting.
        val isInterstitialAds = Prefs.preferences(context)
            .getString("nativAd")
        for (f in newItems) {
            var item: Any = f
            AppUtils.logMessage("isInterstitialAds : $isInterstitialAds")
            // Once sizeLimit rows have been added, a native ad slot is inserted before this row
            if ("1" == isInterstitialAds) {
                // With sizeLimit of 5, five holdings are added and an ad slot is inserted before
                // the sixth holding.
                if (itemsSinceAd >= AppUtils.sizeLimit) {
                    itemsSinceAd = 0
                    // The slot is added just before a holding, so within one call the last row
                    // added is always a holding.
                    rows.add(NativeAdLoader())
                }
            }
            rows.add(item)
            // Counts only holdings, so after an ad the counter restarts at one.
            itemsSinceAd++
        }
        if ("1" == isInterstitialAds) {
            // Scans all rows, not only the new ones. Loaders whose adLoader is still null get a
            // load request, while ones already holding an adLoader are skipped.
            for (o in rows) {
                if (o is NativeAdLoader) {
                    if (o.adLoader != null) {
                        AppUtils.logMessage("Check for load more things, if can skip this to avoid duplicacy")
                        continue
                    }
                    AppUtils.logMessage("native ad id " + context.getString(R.string.nativeId))
                    o.loadNativeAd(context, context.getString(R.string.nativeId))
                }
            }
        }
        // One full refresh covers both the appended rows and the inserted ad slots.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return rows.size
    }

    /**
     * Row kind follows the object's class, so rows can mix types: 1 for a holding, 2 for an ad
     * loader, and an object of any other class is drawn as the loading footer.
     */
    override fun getItemViewType(position: Int): Int {
        if (rows[position] is MutualFundHolding) {
            return 1
        } else if (rows[position] is NativeAdLoader) {
            return 2
        }
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflates one layout per type from getItemViewType; the else branch reuses the holding
        // layout.
        return when (viewType) {
            0 -> {
                val binding = ProgressItemBinding.inflate(inflater, parent)
                FooterViewHolder(binding)
            }
            1 -> {
                val binding = OngoingBinding.inflate(inflater, parent)
                OngoingViewHolder(binding)
            }
            2 -> {
                val binding = NativeSmallAdBinding.inflate(inflater, parent)
                NativeAdViewHolder(binding)
            }
            else -> {
                val binding = OngoingBinding.inflate(inflater, parent)
                OngoingViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        when (viewType) {
            0 -> {
                (holder as FooterViewHolder).binding.progressBar.visibility = View.VISIBLE
            }
            1 -> {
                val rootData = rows[position] as MutualFundHolding
                val container = (holder as OngoingViewHolder)
                if (rootData.name != null && rootData.name!!.length > 0) {
                    container.ongoingBinding.idTvSecurityName.text = rootData.name
                } else {
                    container.ongoingBinding.idTvSecurityName.hide()
                }

                val noOfShareLabel = context.getString(R.string.no_of_share)
                // A missing share count renders as an empty string after the label.
                val noofShare = if (rootData.noOfShare != null && rootData.noOfShare!!.length > 0) {
                    rootData.noOfShare
                } else {
                    ""
                }
                var modePrice = 0.0
                if (rootData.sharesZG != null && rootData.sharesZG!!.length > 0) {
                    modePrice = AppUtils.roundUpTwoDecimals(rootData.sharesZG!!.toDouble())
                }
                // A change of exactly zero shows the share count without a percentage.
                if (modePrice > 0) {

                    // A positive change shows the percentage in green and a negative one in red;
                    // for example, a sharesZG of "-2.5" gives " (-2.5%)" in red after the count.
                    container.ongoingBinding.changeView.text = Html.fromHtml(
                        "<font color=" + ContextCompat.getColor(context, R.color.grey) + ">" + noOfShareLabel + " "
                                + "</font>" + "<font color=" + ContextCompat.getColor(
                            context,
                            R.color.BrandBlack
                        ) + ">" + noofShare + "</font>" + "<font color=" + ContextCompat.getColor(
                            context,
                            R.color.green
                        ) + "> (" + modePrice + "%)</font>", 0
                    )
                } else if (modePrice < 0) {

                    container.ongoingBinding.changeView.text = Html.fromHtml(
                        "<font color=" + ContextCompat.getColor(context, R.color.grey) + ">" + noOfShareLabel + " "
                                + "</font>" + "<font color=" + ContextCompat.getColor(
                            context,
                            R.color.BrandBlack
                        ) + ">" + noofShare + "</font>" + "<font color=" + ContextCompat.getColor(
                            context,
                            R.color.red
                        ) + "> (" + modePrice + "%)</font>", 0
                    )
                } else {

                    container.ongoingBinding.changeView.text = Html.fromHtml(
                        "<font color=" + ContextCompat.getColor(context, R.color.grey) + ">" + noOfShareLabel + " "
                                + "</font>" + "<font color=" + ContextCompat.getColor(
                            context,
                            R.color.BrandBlack
                        ) + ">" + noofShare + "</font>", 0
                    )
                }

                var changePercentage = 0.0
                if (rootData.marketValueZG != null && rootData.marketValueZG!!.length > 0) {
                    changePercentage =
                        AppUtils.roundUpTwoDecimals(rootData.marketValueZG!!.toDouble())
                }

                // Unlike the share change, zero falls into the red branch here: an empty
                // marketValueZG shows "(0.0%)" in red.
                if (changePercentage > 0) {
                    container.ongoingBinding.valueChangeView.text = Html.fromHtml(
                        "<font color=" + ContextCompat.getColor(
                            context,
                            R.color.green
                        ) + ">" + "(" + changePercentage + "%)" + "</font>", 0
                    )
                } else {
                    container.ongoingBinding.valueChangeView.text = Html.fromHtml(
                        "<font color=" + ContextCompat.getColor(
                            context,
                            R.color.red
                        ) + ">" + "(" + changePercentage + "%)" + "</font>", 0
                    )
                }
                // Both branches below render the same BrandBlack markup with a " Cr." suffix, so a
                // missing or empty marketValue shows "0.0 Cr.".
                var marketPrice = 0.0
                if (rootData.marketValue != null && rootData.marketValue!!.length > 0) {
                    marketPrice = AppUtils.roundUpTwoDecimals(rootData.marketValue!!.toDouble())
                }
                if (marketPrice > 0) {
                    container.ongoingBinding.marketValueView.text = Html.fromHtml(
                        "<font color=" + ContextCompat.getColor(
                            context,
                            R.color.BrandBlack
                        ) + ">" + marketPrice + " Cr." + "</font>", 0
                    )

                } else {
                    container.ongoingBinding.marketValueView.text = Html.fromHtml(
                        "<font color=" + ContextCompat.getColor(
                            context,
                            R.color.BrandBlack
                        ) + ">" + marketPrice + " Cr." + "</font>", 0
                    )
                }
            }
            2 -> {
                val adItem = rows[position] as NativeAdLoader
                val nativeAd = adItem.adLoader
                val container = holder as NativeAdViewHolder
                // Until the loader holds an ad, the row requests one and collapses with GONE, so
                // no empty ad space shows.
                if (nativeAd == null) {
                    adItem.loadNativeAd(context, context.getString(R.string.nativeId))
                    container.viewBinding.nativeAdView.visibility = View.GONE
                } else {
                    container.viewBinding.nativeAdView.visibility = View.VISIBLE
                    // The NativeAdView's asset views are assigned before
                    // NativeAdBinder.bindNativeAd runs, so they are in place when the ad is bound.
                    container.viewBinding.nativeAdView.callToActionView = container.viewBinding.callToAction
                    val adView = container.viewBinding.nativeAdView
                    adView.iconView = container.viewBinding.icon
                    adView.headlineView = container.viewBinding.primaryText
                    adView.starRatingView = container.viewBinding.ratingBar
                    adView.advertiserView = container.viewBinding.secondaryText
                    NativeAdBinder.bindNativeAd(nativeAd, adView, context)
                }
            }
        }
    }

    class OngoingViewHolder(val ongoingBinding: OngoingBinding) :
        RecyclerView.ViewHolder(ongoingBinding.root)

    /**
     * Footer row whose progress bar is made visible on bind.
     */
    class FooterViewHolder(val binding: ProgressItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class NativeAdViewHolder(val viewBinding: NativeSmallAdBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    interface OnMfHoldingListener
}
