/*
 * Drives a RecyclerView of block deals in which native ad slots and loading rows share one list of
 * untyped entries. addBlockDeals appends each page to the list handed to the constructor. When the
 * "nativAd" preference is "1", it spaces NativeAdLoader slots between deals and starts loading any
 * slot not yet loaded, then refreshes every row. getItemViewType turns each entry into code 0, 1
 * or 2, and onCreateViewHolder and onBindViewHolder both switch on those same codes, so all three
 * must change together. The ad spacing count stays in the adapter between calls.
 */
package app.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.corporate.BlockDeal
import app.screener.ui.BlockDealItemBinding
import app.screener.ui.NativeSmallAdBinding
import app.screener.ui.ProgressItemBinding
import app.util.AppUtils
import app.util.ColorResolver
import app.util.Prefs
import app.util.StringUtils
import app.util.StringUtils as StringUtils2
import app.util.ViewUtils
import ads.NativeAdLoader
import com.dalrotra.fundamentalscreener.R
import java.util.Locale

/**
 * feedItems is the caller's list and is changed in place, so the caller sees every deal and ad
 * slot this adapter adds.
 */
class BlockDealAdapter2(context: FragmentActivity, private val feedItems: ArrayList<Any>, onBlockListener: BlockDealListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Kept as a plain Context and used for the preference lookup, string and colour resources and
     * ad loading.
     */
    private val context: Context = context
    /**
     * Number of deals added since the last ad slot. It is reset only when a slot is inserted, so
     * the remainder from a short page counts toward the next page.
     */
    private var adCounter = 0
    /**
     * Refers to the same ArrayList object as feedItems, not a copy, so changes made through either
     * name show up in both.
     */
    var items: ArrayList<Any> = feedItems
    /**
     * Appends one page of deals and ends with notifyDataSetChanged, so every visible row is
     * rebound rather than only the new range. An empty list adds nothing but still runs the ad
     * loading pass and the refresh.
     */
    fun addBlockDeals(blockDealList: List<BlockDeal>) {
        // The preference is read on every call, and only the exact string "1" turns ad slots on;
        // any other value appends the deals as they are.
        val nativeAd = Prefs.accessor.get(context).getString("nativAd")
        val isNativeAd = nativeAd == "1"
        if (isNativeAd) {
            // Once sizeLimit entries have been added, a native ad slot is added before the next one
            for (deal in blockDealList) {
                var bulk: Any = deal
                // adCounter survives across calls. With sizeLimit 5, an ad slot is added before
                // the sixth deal since the last ad, and that deal follows it in the list.
                if (nativeAd == "1" && adCounter >= AppUtils.sizeLimit) {
                    // With sizeLimit 5 and adCounter left at 3 by the last page, a page of four
                    // deals gives two deals, a slot, then two deals, leaving adCounter at 2.
                    feedItems.add(NativeAdLoader())
                    adCounter = 0
                }
                feedItems.add(bulk)
                adCounter++
            }
            // Walks the whole feed, not just this page, so a slot from an earlier page whose
            // loader is still null is asked to load again; slots that already hold a loader are
            // only logged.
            for (bulk: Any in feedItems) {
                if (bulk is NativeAdLoader) {
                    if (bulk.adLoader != null) {
                        AppUtils.logMessage("Check for load more things, if can skip this to avoid duplicacy")
                    } else {
                        AppUtils.logMessage("native ad id " + context.getString(R.string.nativeId))
                        // Starts the load with the native ad unit id from string resources;
                        // onBindViewHolder does the same for a slot whose loader is still null
                        // when its row is bound.
                        bulk.loadNativeAd(context, context.getString(R.string.nativeId))
                    }
                }
            }
        } else {
            // Without ads the page is appended unchanged and adCounter is left as it was.
            feedItems.addAll(blockDealList)
        }
        notifyDataSetChanged()
    }

    /**
     * Codes: 1 for a BlockDeal with a non-null date, 2 for a NativeAdLoader, and 0 for a BlockDeal
     * whose date is null or for any other entry. A deal with an empty but non-null date is still
     * type 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (feedItems[position]) {
            // An empty BlockDeal (no date) is the loading row AllBlockDealFragment appends.
            is BlockDeal -> if ((feedItems[position] as BlockDeal).date != null) 1 else 0
            is NativeAdLoader -> 2
            else -> 0
        }
    }

    override fun getItemCount(): Int {
        return feedItems.size
    }

    /**
     * Each code maps to one holder class, and onBindViewHolder casts the holder by the same code,
     * so a new code in getItemViewType must be handled in both places. Codes outside 0 to 2 fall
     * back to a deal row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> LoadingViewHolder(ProgressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            1 -> BlockDealViewHolder(BlockDealItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))


            2 -> NativeAdViewHolder(NativeSmallAdBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> BlockDealViewHolder(BlockDealItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed from the entry rather than read from the holder, so the casts
        // below hold only while the entry at this position keeps the type its holder was created
        // for.
        when (getItemViewType(position)) {
            0 -> {
                (holder as LoadingViewHolder).binding.progressBar.visibility = View.VISIBLE
            }
            1 -> {
                val blockDeal = feedItems[position] as BlockDeal
                val bulkHolder = holder as BlockDealViewHolder
                // An empty or missing client name hides the name view, so a recycled row does not
                // keep the previous deal's name.
                if (blockDeal.clientName != null && blockDeal.clientName!!.isNotEmpty()) {
                    bulkHolder.binding.idTvSecurityName.visibility = View.VISIBLE
                    bulkHolder.binding.idTvSecurityName.text = blockDeal.clientName
                } else {
                    ViewUtils.hide(bulkHolder.binding.idTvSecurityName)
                }
                val typeBottom = StringBuilder()
                val trade: String
                // Built by plain concatenation: quantity "1000" and price "250.5" give "1000 @ Rs.
                // 250.5".
                trade = blockDeal.quantity + " @ Rs. " + "" + blockDeal.price
                typeBottom.append(trade)
                val left: String
                if (blockDeal.buySellName != null && blockDeal.buySellName!!.isNotEmpty()) {
                    bulkHolder.binding.idTvSoldBoughtValue.visibility = View.VISIBLE
                    // The side is matched on the lowercased name, so "BUY" and "Buy" both count.
                    // "buy" is tested first, so a name holding both words is shown as Bought.
                    left = blockDeal.buySellName!!.lowercase(Locale.getDefault())
                    if (StringUtils.contains(left, "buy", false)) {
                        if (typeBottom.toString().isNotEmpty()) {
                            // The resolved colour values go into font tags parsed by Html.fromHtml
                            // in legacy mode. This gives a green "Bought " followed by the trade
                            // text in brand black, e.g. "Bought 1000 @ Rs. 250.5".
                            val styledText = "<font color=" + ColorResolver.resolve( context, R.color.green) + ">Bought " + "</font>" + "<font color=" + ColorResolver.resolve( context, R.color.BrandBlack) + ">" + typeBottom.toString() + "</font>"
                            bulkHolder.binding.idTvSoldBoughtValue.text = Html.fromHtml(styledText, Html.FROM_HTML_MODE_LEGACY)
                        }
                    } else {
                        if (StringUtils.contains(blockDeal.buySellName!!.lowercase(Locale.getDefault()), "sell", false)) {
                            if (typeBottom.toString().isNotEmpty()) {
                                val builder = StringBuilder()
                                builder.append("<font color=")
                                builder.append(ColorResolver.resolve( context, R.color.red))
                                builder.append(">Sold ")
                                builder.append("</font>")
                                builder.append("<font color=")
                                builder.append(ColorResolver.resolve( context, R.color.BrandBlack))
                                builder.append(">")
                                builder.append(typeBottom.toString())
                                builder.append("</font>")
                                bulkHolder.binding.idTvSoldBoughtValue.text = Html.fromHtml(builder.toString(), Html.FROM_HTML_MODE_LEGACY)
                            }
                        }
                    }
                } else {
                    // Views hidden here or by the client-name branch are made visible again
                    // when the holder is rebound with a name.
                    ViewUtils.hide(bulkHolder.binding.idTvSoldBoughtValue)
                }
                // Only a non-empty date updates the date view. The trimmed text is parsed with
                // "yy-MM-dd'T'HH:mm:ss" and rewritten as full weekday, two-digit day, short month
                // name and four-digit year.
                if (blockDeal.date != null && blockDeal.date!!.isNotEmpty()) {
                    val s = StringUtils2.trim(blockDeal.date!!).toString()
                    val changeFormat = AppUtils.convertDateFormat(s, "yy-MM-dd'T'HH:mm:ss", "EEEE, dd MMM yyyy")
                    val styledText = "<font color=" + ColorResolver.resolve( context, R.color.BrandBlack) + ">" + changeFormat + "</font>"
                    bulkHolder.binding.idTvDate.text = Html.fromHtml(styledText, Html.FROM_HTML_MODE_LEGACY)
                }
            }
            2 -> {
                val nativeAdLoader = feedItems[position] as NativeAdLoader
                val nativeViewHolder = holder as NativeAdViewHolder
                // A slot without a loader starts loading and its ad view is set to GONE, so the
                // row takes no visible space until it is bound again with the loader set.
                if (nativeAdLoader.adLoader == null) {
                    nativeAdLoader.loadNativeAd(context, context.getString(R.string.nativeId))
                    nativeViewHolder.binding.nativeAdView.visibility = View.GONE
                } else {

                    // The call-to-action, icon, headline, star rating and advertiser views are
                    // registered on the ad view before it is passed with the loaded ad to
                    // NativeAdBinder.
                    nativeViewHolder.binding.nativeAdView.visibility = View.VISIBLE
                    nativeViewHolder.binding.nativeAdView.callToActionView = nativeViewHolder.binding.cta
                    nativeViewHolder.binding.nativeAdView.iconView = nativeViewHolder.binding.icon
                    nativeViewHolder.binding.nativeAdView.headlineView = nativeViewHolder.binding.primaryText
                    nativeViewHolder.binding.nativeAdView.starRatingView = nativeViewHolder.binding.ratingBar
                    nativeViewHolder.binding.nativeAdView.advertiserView = nativeViewHolder.binding.secondaryText
                    NativeAdBinder.bindNativeAd(nativeAdLoader.adLoader!!,nativeViewHolder.binding.nativeAdView ,context)


                }
            }
        }
    }


    interface BlockDealListener

    /**
     * Each holder wraps a generated view binding and uses the binding's root as its item view, so
     * onBindViewHolder reaches the child views through the binding.
     */
    class BlockDealViewHolder(val binding: BlockDealItemBinding) : RecyclerView.ViewHolder(binding.root)
    class NativeAdViewHolder(val binding: NativeSmallAdBinding) : RecyclerView.ViewHolder(binding.root)
    class LoadingViewHolder(val binding: ProgressItemBinding) : RecyclerView.ViewHolder(binding.root)


}
