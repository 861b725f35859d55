/*
 * Shows a paged, mixed list of block deals, native ad slots and a loading row in a RecyclerView.
 * Each item's runtime class sets its view type, and that type picks both the holder built in
 * onCreateViewHolder and the branch taken in onBindViewHolder. appendItems adds each page of
 * BlockDeal models and, when the "nativAd" preference is "1", places a NativeAdLoader slot every
 * AppUtils.sizeLimit deals and starts loading any slot still unloaded. addLoadingFooter and
 * removeLoadingFooter put a LoadingItem at the end of the list and take it off again around a page
 * fetch.
 */
package app.adapters

import ads.NativeAdLoader
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.corporate.BlockDeal
import app.screener.ui.BlockDealItemBinding
import app.corporate.LoadingItem
import app.screener.ui.NativeSmallAdBinding
import app.screener.ui.ProgressItemBinding
import app.util.AppUtils
import app.util.Prefs
import app.util.ViewUtils
import com.dalrotra.fundamentalscreener.R
import java.util.Locale

class BlockDealAdapter(
    context: FragmentActivity,
    items: ArrayList<Any>,
    onBlockListener: OnBlockListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context: Context = context
    /**
     * This is the same list object the caller passed in, so changes made here are seen by the
     * caller and changes made by the caller are seen here.
     */
    private val items: MutableList<Any> = items
    /**
     * Counts deals added since the last ad slot. It is kept across appendItems calls, so ad
     * spacing continues from one page to the next.
     */
    private var adCounter = 0

    interface OnBlockListener {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // TYPE_ITEM is the progress-row type: LoadingItem, or any object that is neither a
            // deal nor an ad slot, gets a HeaderViewHolder.
            TYPE_ITEM -> {
                HeaderViewHolder(
                    ProgressItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            TYPE_BLOCK_DEAL -> {
                DealViewHolder(
                    BlockDealItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            TYPE_BLOCK_NATIVE_AD -> {
                AdViewHolder(
                    NativeSmallAdBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }

            else -> {
                DealViewHolder(
                    BlockDealItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }

    }

    /**
     * The type comes from the item's class alone. A LoadingItem, like any other object, falls
     * through to TYPE_ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position] is BlockDeal -> TYPE_BLOCK_DEAL
            items[position] is NativeAdLoader -> TYPE_BLOCK_NATIVE_AD
            else -> TYPE_ITEM
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is worked out again from the item, and each cast below holds because
        // onCreateViewHolder built the matching holder for that same type.
        when (getItemViewType(position)) {
            TYPE_ITEM -> {
                val binding = (holder as HeaderViewHolder).binding
                binding.progressBar.visibility = View.VISIBLE
            }

            TYPE_BLOCK_NATIVE_AD -> {
                val adHolder = holder as AdViewHolder
                var loader = items[position] as NativeAdLoader
                val nativeAd = loader.adLoader
                // If the slot has no ad yet, this starts a load and hides the ad view. In this
                // adapter the view only becomes visible in the other branch, on a later bind after
                // adLoader is set.
                if (nativeAd == null) {
                    loader.loadNativeAd(context, context.getString(R.string.nativeId))
                    adHolder.binding.adView.visibility = View.GONE
                } else {
                    adHolder.binding.adView.visibility = View.VISIBLE
                    // The asset views are registered on adView before NativeAdBinder.bindNativeAd
                    // is called with it.
                    with(adHolder.binding) {
                        adView.callToActionView = callToAction
                        adView.iconView = icon
                        adView.headlineView = primaryText
                        adView.starRatingView = ratingBar
                        adView.advertiserView = secondaryText
                    }
                    NativeAdBinder.bindNativeAd(nativeAd, adHolder.binding.adView, context)
                }
            }

            TYPE_BLOCK_DEAL -> {
                val binding = (holder as DealViewHolder).binding
                val dealItem = items[position] as BlockDeal

                // Client Name (if available)
                if (dealItem.clientName?.isNotEmpty() == true) {
                    binding.securityName.visibility = View.VISIBLE
                    binding.securityName.text = dealItem.clientName
                } else {
                    ViewUtils.hide(binding.securityName)
                }

                // For example, quantity 500 and price 12.5 give "500 @ Rs. 12.5". A null field is
                // printed by the string template as "null".
                val qtyPrice = "${dealItem.quantity} @ Rs. ${dealItem.price}"
                // Buy/Sell Logic
                if (dealItem.buySellName?.isNotEmpty() == true) {
                    binding.soldBoughtValue.visibility = View.VISIBLE
                    // The name is lowercased with the default locale so "BUY" or "Buy" still
                    // match. "buy" is checked first, so a name containing both words shows as
                    // Bought.
                    val buySellName = dealItem.buySellName!!.lowercase(Locale.getDefault())

                    when {
                        buySellName.contains("buy") -> {
                            if (qtyPrice.isNotEmpty()) {
                                // Renders "Bought " in the green colour, followed by the quantity
                                // and price in BrandBlack.
                                binding.soldBoughtValue.text = Html.fromHtml(
                                    "<font color=" + ContextCompat.getColor(
                                        context,
                                        R.color.green
                                    ) + ">Bought </font><font color=" + ContextCompat.getColor(
                                        context,
                                        R.color.BrandBlack
                                    ) + ">" + qtyPrice + "</font>",
                                    Html.FROM_HTML_MODE_LEGACY
                                )
                            }
                        }

                        buySellName.contains("sell") -> {
                            if (qtyPrice.isNotEmpty()) {
                                // Same layout as the buy branch, but "Sold " is shown in the red
                                // colour.
                                binding.soldBoughtValue.text = Html.fromHtml(
                                    "<font color=" + ContextCompat.getColor(
                                        context,
                                        R.color.red
                                    ) + ">Sold </font><font color=" + ContextCompat.getColor(
                                        context,
                                        R.color.BrandBlack
                                    ) + ">" + qtyPrice + "</font>",
                                    Html.FROM_HTML_MODE_LEGACY
                                )
                            }
                        }
                    }
                } else {
                    ViewUtils.hide(binding.soldBoughtValue)
                }

                // Formatting Date
                if (dealItem.date?.isNotEmpty() == true) {
                    // The trimmed timestamp is reparsed from the "yy-MM-dd'T'HH:mm:ss" pattern
                    // into a weekday, day, short month and four-digit year. When the date is null
                    // or empty, tvDate is not touched.
                    val inputDate = dealItem.date!!.trim()
                    val getDate = AppUtils.convertDateFormat(
                        inputDate, "yy-MM-dd'T'HH:mm:ss", "EEEE, dd MMM yyyy"
                    )
                    binding.tvDate.text = Html.fromHtml(
                        "<font color=" + ContextCompat.getColor(
                            context,
                            R.color.BrandBlack
                        ) + ">" + getDate + "</font>",
                        Html.FROM_HTML_MODE_LEGACY
                    )
                }
            }
        }
    }

    /**
     * With the "nativAd" preference set to "1", every model that arrives once adCounter reaches
     * AppUtils.sizeLimit is preceded by an ad slot and is still added; the counter carries across
     * calls.
     */
    fun appendItems(newItems: List<BlockDeal>) {
        val prefs = Prefs.accessor.get(context)
        // The preference is read once per call and applies to the whole page.
        val nativeAdCount = prefs.getString("nativAd")
        for (model in newItems) {
            var addableItem: Any = model
            AppUtils.logMessage("isInterstitialAds : ${nativeAdCount}")
            if (nativeAdCount.equals("1")) {
                // Example with a limit of 3, starting from an empty list and a counter at 0: deals
                // d1 to d7 end up as d1 d2 d3 ad d4 d5 d6 ad d7.
                if (adCounter >= AppUtils.sizeLimit) {
                    adCounter = 0
                    items.add(NativeAdLoader())
                }
            }
            // Everything is appended at the end, after a LoadingItem footer if one is still
            // present.
            items.add(addableItem)
            adCounter++
        }

        if (nativeAdCount.equals("1")) {
            // Walks the whole list, including slots from earlier pages, and starts a load only for
            // slots whose adLoader is still null. Slots that are already loaded are skipped.
            for (index in items) {
                if (index is NativeAdLoader) {
                    if (index.adLoader != null) {
                        AppUtils.logMessage("Check for load more things, if can skip this to avoid duplicacy")
                        continue
                    }
                    AppUtils.logMessage("native ad id ${context.getString(R.string.nativeId)}")
                    index.loadNativeAd(context, context.getString(R.string.nativeId))
                }
            }
        }
        // Refreshes every row instead of reporting the inserted range.
        notifyDataSetChanged()
    }

    /** Appends the progress row shown while the next page loads. */
    fun addLoadingFooter() {
        items.add(LoadingItem())
        // Reports only the new last position, matching the single item just added.
        notifyItemInserted(items.size - 1)
    }

    /** Drops the progress row at the end, once the next page has come. */
    fun removeLoadingFooter() {
        // Only a LoadingItem in last place is removed, so calling this on an empty list or with no
        // footer present does nothing.
        if (items.isNotEmpty() && items[items.size - 1] is LoadingItem) {
            items.removeAt(items.size - 1)
            // After the removal, size equals the old last index. For example, 11 items become 10,
            // and position 10 is reported as removed.
            notifyItemRemoved(items.size)
        }
    }

    override fun getItemCount(): Int = items.size

    class DealViewHolder(val binding: BlockDealItemBinding) : RecyclerView.ViewHolder(binding.root)
    class HeaderViewHolder(val binding: ProgressItemBinding) : RecyclerView.ViewHolder(binding.root)
    class AdViewHolder(val binding: NativeSmallAdBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_BLOCK_DEAL = 1
        private const val TYPE_BLOCK_NATIVE_AD = 2
    }
}
