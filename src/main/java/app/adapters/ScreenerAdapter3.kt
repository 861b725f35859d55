/*
 * Shows a RecyclerView of stock rows mixed with native ad rows, reading both from the items list
 * it is given. getItemViewType maps StockDetails to 0 and NativeAdLoader to adViewType, and
 * onCreateViewHolder turns every type but adViewType into a stock row. Stock rows copy the item's
 * fields into text views, tint the type icon from its background color and attach a
 * DataItemClickListener2. Ad rows request a load when they have no loader and otherwise bind the
 * ad.
 */
package app.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapters.NativeAdBinder.bindNativeAd
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import ads.NativeAdLoader
import app.corporate.StockDetails
import app.screener.ui.HotScreenItemBinding
import app.screener.ui.NativeSmallAdBinding
import com.dalrotra.fundamentalscreener.R

class ScreenerAdapter3(activity: FragmentActivity, val items: ArrayList<Any>, val clickListener:OnStockClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context = activity
    /**
     * Starts as the very list passed in, not a copy, so changes to items show up here, though the
     * adapter still has to be notified of them.
     */
    var displayedItems: List<Any> // Holds both StockDetails and native ad items
    var selectedIndex = 0
    var adCounter = 0

    private val adViewType = 1
    private val stockViewType = 2

    /**
     * Callback shape for reporting a chosen stock; clickListener holds the instance this adapter
     * was built with.
     */
    interface OnStockClickListener{
        fun onStockClick(stock: StockDetails)
    }

    init {
        displayedItems = items
    }

    override fun getItemCount(): Int {
        return displayedItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (displayedItems[position]) {
            is StockDetails -> 0
            is NativeAdLoader -> adViewType
            else -> stockViewType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == 0) {
            return StockViewHolder(HotScreenItemBinding.inflate(LayoutInflater.from(parent.context), parent))
        } else if (viewType == adViewType) {
            return AdViewHolder(NativeSmallAdBinding.inflate(LayoutInflater.from(parent.context), parent))
        } else {
            return StockViewHolder(HotScreenItemBinding.inflate(LayoutInflater.from(parent.context), parent))
        }
    }

    class StockViewHolder(val binding: HotScreenItemBinding) : RecyclerView.ViewHolder(binding.rootView!!)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StockViewHolder) {
            val stockItem = displayedItems[position] as StockDetails

            val symbol =  stockItem.symbol
            val ltp =  stockItem.ltp
            val delPer =  stockItem.delPer
            val changePer =   stockItem.changePer
            val volume =  stockItem.volume
            val background =  stockItem.background

            // The tint is set only when a color is given. The string must be one that
            // Color.parseColor accepts, such as "#2E7D32", or the call throws.
            if (background != null)
                holder.binding.typeIcon.imageTintList = ColorStateList.valueOf(Color.parseColor(background))

            holder.binding.nameView.text = symbol
            holder.binding.priceView.text = ltp
            holder.binding.volumeView.text = volume
            // The percent sign is appended as text, so a changePer of 1.25 shows as "1.25%".
            holder.binding.changePercentView.text = "$changePer%"
            holder.binding.deliveryPercentView.text = "$delPer%"

            // The listener gets the adapter, the stock and the row's position as of this bind.
            holder.binding.cardView.setOnClickListener(DataItemClickListener2(this, stockItem, position))

        } else if (holder is AdViewHolder) {

            val ctx = this.context
            val adData = displayedItems[position] as NativeAdLoader
            val adLoader = adData.adLoader
            // With no loader, a load is requested and the card stays hidden until a bind finds
            // adLoader set.
            if (adLoader == null) {
                adData.loadNativeAd(ctx, ctx.getString(R.string.nativeId))
                holder.binding.adView.visibility = View.GONE
            } else {
                val binding = holder.binding
                binding.adView.visibility = View.VISIBLE
                val adView = binding.adView
                adView.callToActionView = binding.callToAction
                adView.iconView = binding.icon
                adView.headlineView = binding.primaryText
                adView.starRatingView = binding.ratingBar
                adView.advertiserView = binding.secondaryText
                bindNativeAd(adLoader, adView, ctx)
            }

        }
    }

    class AdViewHolder(val binding: NativeSmallAdBinding) : RecyclerView.ViewHolder(binding.root)
}
