/*
 * Shows screener search results in a RecyclerView, with native ad placeholders interleaved in the
 * same list. items is the same list object passed in as sourceItems, so changes the caller makes
 * show up here, but nothing here notifies the adapter of them. getItemViewType gives stock items
 * 0, ads 1 and anything else 2. onCreateViewHolder builds a ScreenerHolder for 0 and 2 and an ad
 * holder for 1, and onBindViewHolder dispatches on the holder's class. Taps on a result card go to
 * clickListener with that item.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ads.NativeAdLoader as NativeAdItem
import app.corporate.StockSearchItem as ScreenerDetailsModel
import app.screener.ui.NativeSmallAdBinding
import app.screener.ui.ScreenerDetailsBinding
import app.util.AppUtils
import com.dalrotra.fundamentalscreener.R

class ScreenerAdapter2(val context: Context, val sourceItems: MutableList<Any>, val clickListener : ScreenerClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A reference to the constructor's list, not a copy.
     */
    val items: MutableList<Any> = sourceItems

    private val viewTypeDefault = 2
    private val viewTypeNativeAd = 1

    var adCounter = 0
    /**
     * Delegates to adCounter through a property reference, so reading or writing either one acts
     * on the same value.
     */
    var adCount by this::adCounter

    class ScreenerHolder(val binding: ScreenerDetailsBinding) : RecyclerView.ViewHolder(binding.getRoot())

    class ScreenerAdHolder(val binding: NativeSmallAdBinding) : RecyclerView.ViewHolder(binding.getRoot())

    interface ScreenerClickListener{
        fun onScreenerClicked(item : ScreenerDetailsModel)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Assigned in every branch of the when before it is returned.
        lateinit var holder:RecyclerView.ViewHolder
        when (viewType) {
            0 -> {
                val binding = ScreenerDetailsBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                holder = ScreenerHolder(binding)
            }
            viewTypeNativeAd -> {
                val binding = NativeSmallAdBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                holder = ScreenerAdHolder(binding)
            }
            else -> {
                val binding = ScreenerDetailsBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
                holder = ScreenerHolder(binding)
            }
        }
        return holder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ScreenerHolder) {
            AppUtils.logMessage("ScreenerHolder")
            var item = items[position] as ScreenerDetailsModel
            var name = item?.name
            var symbol = item?.symbol

            // Shows the name if it has non-whitespace text, otherwise the symbol; when both are
            // missing, tileName keeps its previous text.
            if (name != null && !name.isBlank() && name.isNotEmpty()) {
                viewHolder.binding.tileName.text = name

            } else if (symbol != null && !symbol.isBlank() && symbol.isNotEmpty()) {
                viewHolder.binding.tileName.text = symbol
            }

            // The listener is replaced on each bind and captures this row's item, so a recycled
            // card reports its current item.
            viewHolder.binding.cardView.setOnClickListener {
                clickListener.onScreenerClicked(item!!)
            }
        }
        else if (viewHolder is ScreenerAdHolder) {
            val nativeAdLoader: NativeAdItem = items.get(position) as NativeAdItem
            var nativeAd = nativeAdLoader.adLoader


            // With adLoader still null, the load is started and the ad view is hidden for this
            // bind; a later bind that finds adLoader set shows it.
            if (nativeAd == null) {
                nativeAdLoader.loadNativeAd(context, context.getString(R.string.nativeId))

                viewHolder.binding.adView.visibility = View.GONE
                AppUtils.logMessage("not loaded yet")

            } else {
                AppUtils.logMessage("already loaded, binding")
                viewHolder.binding.adView.visibility = View.VISIBLE
                viewHolder.binding.adView.callToActionView = viewHolder.binding.callToAction
                viewHolder.binding.adView.iconView = viewHolder.binding.icon
                viewHolder.binding.adView.headlineView = viewHolder.binding.primaryText
                viewHolder.binding.adView.starRatingView = viewHolder.binding.ratingBar
                viewHolder.binding.adView.advertiserView = viewHolder.binding.secondaryText

                NativeAdBinder.bindNativeAd(nativeAd, viewHolder.binding.adView, context)
            }

        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        if(items.get(position) is ScreenerDetailsModel)
            return  0
        else if(items.get(position) is NativeAdItem)
            return viewTypeNativeAd
        else
            return  viewTypeDefault
    }

}
