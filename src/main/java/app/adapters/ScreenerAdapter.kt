/*
 * Lists MarketTile entries as tiles in a RecyclerView, mixed with native ad slots. getItemViewType
 * maps tiles to TYPE_ITEM and NativeAdLoader to adViewType. onBindViewHolder then branches on the
 * holder's class, splitting each tile's fundOrIndiName into a title and a bracketed count and
 * wiring clicks to DataClickListener. appendItems grows the shared items list page by page, adds
 * an ad slot every AppUtils.sizeLimit tiles when the "nativAd" preference is "1", then starts
 * loading unloaded slots and refreshes the whole list.
 */
package app.adapters

import ads.NativeAdLoader
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.corporate.MarketTile
import app.screener.ui.NativeSmallAdBinding
import app.screener.ui.ScreenerBinding
import app.util.AppUtils
import app.util.Prefs
import app.util.ViewUtils
import com.dalrotra.fundamentalscreener.R

class ScreenerAdapter(
    context: FragmentActivity,
    items: ArrayList<Any>,
    val screenerDataClickListener: ScreenerDataClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context: Context = context
    /**
     * This is the same list object the caller passed in, so both sides see each other's changes.
     */
    private val items: MutableList<Any> = items
    private var adCounter = 0
    private var previousCount = 0
    private val adViewType = 1
    private val defaultViewType = 2

    interface ScreenerDataClickListener {
        fun onItemClick(searchItem: MarketTile)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: RecyclerView.ViewHolder
        if (viewType == TYPE_ITEM) {
            view = TileViewHolder(ScreenerBinding.inflate(LayoutInflater.from(parent.context), parent))
        } else if (viewType == adViewType) {
            view = NativeAdViewHolder(NativeSmallAdBinding.inflate(LayoutInflater.from(parent.context), parent))
        } else {
            view = TileViewHolder(ScreenerBinding.inflate(LayoutInflater.from(parent.context), parent))
        }

        return view
    }

    /**
     * Returns 0 for MarketTile, adViewType (1) for NativeAdLoader, and defaultViewType (2) for
     * anything else. onCreateViewHolder builds a TileViewHolder for type 2.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is MarketTile) {
            TYPE_ITEM
        } else if (items[position] is NativeAdLoader) {
            adViewType
        } else
            defaultViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TileViewHolder) {
            val item = items[position] as MarketTile
            // A null name becomes the text "null" through the template, so title is never null.
            var title = "${item.fundOrIndiName}"
            // Writes tileName and tileId back into the model on every bind, so they hold values
            // only after the row has been bound.
            item.tileName = title
            item.tileId = item.fundOrIndiID
            // A blank title skips the name and count handling, leaving tileName and tileCount as
            // they were.
            if (!title.isBlank() && title.isNotEmpty()) {
                var count: String? = null

                // Extract count (if exists)
                val countStart = title.indexOf("(")
                // The count is the text between the first "(" and the next ")". For example,
                // "Midcap Funds (42)" gives count "42". An open bracket with no closing one leaves
                // count null.
                if (countStart != -1) {
                    val countEnd = title.indexOf(")", countStart + 1)
                    if (countEnd != -1) {
                        count = title.substring(countStart + 1, countEnd)
                    }
                }

                // Extract title up to the first "("
                if (title.isNotEmpty()) {
                    val firstOpen = title.indexOf("(")
                    if (firstOpen != -1) {
                        // Cuts the title at the first "(", keeping the space before it: "Midcap
                        // Funds (42)" shows as "Midcap Funds ". A title with no bracket stays
                        // whole.
                        title = title.substring(0, firstOpen)
                    }
                }

                holder.binding.tileName.text = title

                if (!count.isNullOrEmpty() && count.isNotEmpty()) {
                    holder.binding.tileCount.text = count
                    holder.binding.tileCount.visibility = View.VISIBLE
                } else {
                    ViewUtils.hide(holder.binding.tileCount)
                }
            }

            // Rebuilt on each bind so the listener holds this row's current item and position.
            holder.binding.cvBusinessNews.setOnClickListener(DataClickListener(this, item, position))

        } else if (holder is NativeAdViewHolder) {
            var loader = (items[position] as NativeAdLoader)
            val nativeAd = loader.adLoader
            // If the slot has no ad yet, this starts a load and hides the ad view. The view is
            // shown only on a later bind, once adLoader is set.
            if (nativeAd == null) {
                loader.loadNativeAd(context, context.getString(R.string.nativeId))
                holder.binding.adView.visibility = View.GONE
            } else {
                AppUtils.logMessage("is already loaded, binding with view")
                holder.binding.adView.visibility = View.VISIBLE
                with(holder.binding) {
                    adView.callToActionView = callToAction
                    adView.iconView = icon
                    adView.headlineView = primaryText
                    adView.starRatingView = ratingBar
                    adView.advertiserView = secondaryText
                }
                NativeAdBinder.bindNativeAd(nativeAd, holder.binding.adView, context)
            }
        }
    }


    /**
     * With the "nativAd" preference set to "1", a NativeAdLoader is inserted before each model
     * that arrives once adCounter reaches AppUtils.sizeLimit; adCounter resets to 0 and then
     * becomes 1 after the model is added.
     */
    fun appendItems(newItems: List<MarketTile>) {
        previousCount = items.size
        val prefs = Prefs.accessor.get(context)
        val nativeAdCount = prefs.getString("nativAd")
        for (model in newItems) {
            var addableItem: Any = model
            AppUtils.logMessage("isInterstitialAds : ${nativeAdCount}")
            if (nativeAdCount.equals("1")) {
                // The counter carries over between calls. For example, with a limit of 4 and 3
                // tiles already counted, a new page of 2 tiles is added as tile, ad, tile.
                if (adCounter >= AppUtils.sizeLimit) {
                    adCounter = 0
                    items.add(NativeAdLoader())
                }
            }
            items.add(addableItem)
            adCounter++
        }

        val postCount = items.size
        if (nativeAdCount.equals("1")) {
            // Checks every slot in the list, old or new, and starts loads only where adLoader is
            // still null.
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

        AppUtils.logMessage("precount $previousCount postCount $postCount")
        // Every row is refreshed, even though items were only appended.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    class TileViewHolder(val binding: ScreenerBinding) : RecyclerView.ViewHolder(binding.root)
    class NativeAdViewHolder(val binding: NativeSmallAdBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val TYPE_ITEM = 0
    }
}
