/*
 * Shows a paged list of bulk deals in a RecyclerView, with native ad rows and a progress footer
 * mixed into one untyped items list. addItems appends a page of deals and inserts ad placeholders
 * at intervals when the stored nativAd preference is "1". It then starts loading every placeholder
 * whose adLoader is still null and refreshes the whole list. getItemViewType maps each element's
 * class to a type (deal 1, ad 2, anything else 0), and onCreateViewHolder and onBindViewHolder
 * pick layouts and holders from it. removeLoadingFooter drops whatever row is last, so it must run
 * before the next addItems appends deals.
 */
package app.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ads.NativeAdLoader as NativeAdItem
import app.corporate.BulkDeal2 as OnBulkDealModel
import app.screener.ui.NativeSmallAdBinding
import app.screener.ui.OngoingBulkDealBinding
import app.screener.ui.ProgressItemBinding
import app.util.AppUtils
import app.util.Prefs
import app.util.ViewUtils
import com.dalrotra.fundamentalscreener.R
import java.util.Locale

class BulkDealAdapter(
    val context: Context,
    val items: MutableList<Any>,
    onBulkListener: OnBulkListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    lateinit var sourceItems: MutableList<Any>
    init {
        sourceItems = ArrayList()
    }

    /**
     * Counts rows appended since the last ad and is kept across addItems calls, so the spacing
     * carries over between pages. With a sizeLimit of 3 and a count of 0, deals d1 to d4 become
     * d1, d2, d3, ad, d4, and the count ends at 1.
     */
    var adCounter = 0

    class BulkDealHolder(val binding: OngoingBulkDealBinding) : RecyclerView.ViewHolder(binding.getRoot())

    class NativeAdHolder(val binding: NativeSmallAdBinding) : RecyclerView.ViewHolder(binding.getRoot())

    class HeaderHolder(val binding: ProgressItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnBulkListener

    fun addItems(content: List<OnBulkDealModel>) {
        // Read once per call, so the whole page follows one setting; any value other than "1"
        // inserts no ads and loads none, though adCounter still advances.
        val isInterstitialAds = Prefs.getAccessor().forContext(context).getString("nativAd")
        for (element in content) {
            var item: Any = element
            AppUtils.logMessage("isInterstitialAds : $isInterstitialAds")
            // once enough rows have passed, a native ad is inserted before this row
            if (isInterstitialAds == "1") {
                // The ad is inserted ahead of the current deal, which is kept in items. The counter
                // restarts at the ad, so the deal counts towards the next gap.
                if (adCounter >= AppUtils.sizeLimit) {
                    adCounter = 0
                    items.add(NativeAdItem())
                }
            }
            items.add(item)
            adCounter++
        }
        if (isInterstitialAds == "1") {
            // Every placeholder in the list is visited, including those from earlier pages; only
            // those whose adLoader is still null get loadNativeAd with the nativeId string.
            for (item in items) {
                if (item is NativeAdItem) {
                    if (item.adLoader != null) {
                        AppUtils.logMessage("Check for load more things, if can skip this to avoid duplicacy")
                    } else {
                        AppUtils.logMessage("native ad id " + context.getString(R.string.nativeId))
                        item.loadNativeAd(context, context.getString(R.string.nativeId))
                    }
                }
            }
        }
        // Ads and deals were inserted at several positions, so the whole list is refreshed rather
        // than reporting a single range.
        this.notifyDataSetChanged()
    }

    /** Appends the row shown while the next page loads. */
    fun addLoadingFooter(footer: Any) {
        // Any object that is neither a deal nor an ad gets view type 0, so the footer is drawn as
        // the progress row.
        items.add(footer)
        notifyItemInserted(items.size - 1)
    }

    /** Drops the last row, the one appended while the next page loaded. */
    fun removeLoadingFooter() {
        if (items.isNotEmpty()) {
            items.removeAt(items.size - 1)
            // After the removal, items.size equals the index the removed row had, so that is the
            // position reported.
            notifyItemRemoved(items.size)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position] is OnBulkDealModel) 1 else if (items[position] is NativeAdItem) 2 else 0
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 1 falls into the else branch and gets the deal layout.
        when (viewType) {
            0 -> {
                val binding =ProgressItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                return HeaderHolder(binding)
            }
            2 -> {
                val binding =NativeSmallAdBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                return NativeAdHolder(binding)
            }
            else -> {
                val binding = OngoingBulkDealBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                return BulkDealHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (this.getItemViewType(position)) {
            0 -> {
                // Type 0 rows only make the progress bar visible; the element itself is not read.
                val headerHolder = viewHolder as HeaderHolder
                headerHolder.binding.progressBar.visibility = View.VISIBLE
            }
            1 -> {
                val holder = viewHolder as BulkDealHolder
                val content = items[position] as OnBulkDealModel
                val binding = holder.binding
                // A null or empty client name sends the view to ViewUtils.hide rather than setting
                // blank text.
                if (content.clientName != null && content.clientName!!.isNotEmpty()) {
                    binding.securityName.visibility = View.VISIBLE
                    binding.securityName.text = content.clientName
                } else {
                    ViewUtils.hide(binding.securityName)
                }
                // For quantity "500" and price "12.5" this gives "500 @ Rs. 12.5", which is shown
                // after the Bought or Sold label.
                val s = content.quantity + " @ Rs. " + content.price
                if (content.buySellName != null && content.buySellName!!.isNotEmpty()) {
                    binding.soldBoughtValue.visibility = View.VISIBLE
                    // The deal type is matched by lowercase prefix, so "BUY" and "Buy" both show a
                    // green Bought label and a "sell" prefix shows a red Sold one. Any other
                    // non-empty value leaves the view visible with its current text.
                    if (content.buySellName!!.lowercase(Locale.getDefault()).startsWith("buy")) {
                        if ("Bought".isNotEmpty() && s.isNotEmpty()) {
                            binding.soldBoughtValue.text = Html.fromHtml(
                                ("<font color="
                                        + ContextCompat.getColor(context, R.color.green))
                                        + ">Bought </font>"
                                        + "<font color="
                                        + ContextCompat.getColor(context, R.color.BrandBlack)
                                        + ">"
                                        + s
                                        + "</font>",
                                Html.FROM_HTML_MODE_LEGACY
                            )
                        }
                    } else if (content.buySellName!!.lowercase(Locale.getDefault()).startsWith("sell")) {
                        if ("Sold".isNotEmpty() && s.isNotEmpty()) {
                            binding.soldBoughtValue.text = Html.fromHtml("<font color="
                                    + ContextCompat.getColor(context, R.color.red)
                                    + ">Sold </font>"
                                    + "<font color="
                                    + ContextCompat.getColor(context, R.color.BrandBlack)
                                    + ">"
                                    + s
                                    + "</font>",
                                Html.FROM_HTML_MODE_LEGACY)
                        }
                    }
                } else {
                    ViewUtils.hide(binding.soldBoughtValue)
                }
                // The trimmed date is reformatted into weekday name, two-digit day, short month
                // and four-digit year; when it is null or empty, dateText keeps whatever it last
                // showed.
                if (content.date != null && content.date!!.isNotEmpty()) {
                    val date = AppUtils.convertDateFormat(
                        content.date!!.trim(),
                        "yy-MM-dd'T'HH:mm:ss",
                        "EEEE, dd MMM yyyy"
                    )
                    binding.dateText.text = Html.fromHtml(
                        "<font color="
                                + ContextCompat.getColor(context, R.color.BrandBlack)
                                + ">"
                                + date
                                + "</font>",
                        Html.FROM_HTML_MODE_LEGACY
                    )
                }
            }
            2 -> {
                val nativeAdHolder = viewHolder as NativeAdHolder
                val nativeAdLoader = items[position] as NativeAdItem
                val nativeAd2 = nativeAdLoader.adLoader
                val adBinding = nativeAdHolder.binding
                // With adLoader still null, loading starts and the ad view stays gone on this
                // bind; it becomes visible only on a later bind that finds adLoader set.
                if (nativeAd2 == null) {
                    nativeAdLoader.loadNativeAd(context, context.getString(R.string.nativeId))
                    adBinding.adView.visibility = View.GONE
                } else {
                    adBinding.adView.visibility = View.VISIBLE
                    // Each asset view is registered on the ad view before
                    // NativeAdBinder.bindNativeAd receives the ad, the view and the context.
                    adBinding.adView.callToActionView = adBinding.callToAction
                    adBinding.adView.iconView = adBinding.icon
                    adBinding.adView.headlineView = adBinding.primaryText
                    adBinding.adView.starRatingView = adBinding.ratingBar
                    adBinding.adView.advertiserView = adBinding.secondaryText
                    NativeAdBinder.bindNativeAd(nativeAd2, adBinding.adView, context)
                }
            }
        }
    }
}
