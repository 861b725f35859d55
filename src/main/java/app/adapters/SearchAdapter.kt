/*
 * Backs a RecyclerView of stock search results mixed with native ad rows, both kept in the list
 * passed to the constructor. getItemViewType maps ScreenItem to the stock type and NativeAdLoader
 * to the ad type, and onCreateViewHolder inflates the matching binding. onBindViewHolder
 * dispatches on the holder's class, either filling the stock name and click listener or starting
 * an ad load. The adapter never adds elements itself; changes made to the shared list show up
 * after refreshList.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ads.NativeAdLoader
import app.corporate.ScreenItem
import app.screener.ui.NativeSmallAdBinding
import app.screener.ui.SearchItemBinding
import com.dalrotra.fundamentalscreener.R

/**
 * Adapter for stock search results, with native ad items placed between them.
 */
class SearchAdapter(
    context: Context,
    items: ArrayList<Any>,
    listener: ScreenerDataClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context = context
    /**
     * items and displayList both refer to the constructor's list object, so a change made through
     * one is seen through the other and by the caller.
     */
    private val items: MutableList<Any> = items
    val listener: ScreenerDataClickListener = listener
    val displayList: MutableList<Any> = items

   companion object {
        /**
         * Any element that is neither a ScreenItem nor a NativeAdLoader gets this type and is
         * inflated with the stock layout.
         */
        private const val DEFAULT_VIEW_TYPE = 2
        private const val ADS_VIEW_TYPE = 1
        private const val VIEW_TYPE_STOCK = 0
    }

    var counter = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch goes by the holder's class rather than by getItemViewType, so each branch
        // assumes the element at this position matches the holder created for it.
        when (holder) {
            is StockViewHolder -> {
                val stock = displayList[position] as ScreenItem
                val name = stock.name
                if (!name.isNullOrBlank()) {
                    if (name.isNotEmpty()) {
                        holder.binding.nameText.text = name
                    }
                }
                // The position is captured at bind time, and the listener receives the adapter,
                // the item and that position.
                holder.binding.searchCard.setOnClickListener(ScreenerItemClickListener(this, stock, position))
            }
            is NativeAdAdapter.NativeAdViewHolder -> {
                val obj = displayList[position] as NativeAdLoader
                // Ad rows are built by onCreateViewHolder as NativeAdAdapter.NativeAdViewHolder,
                // and the ad is loaded here on first bind.
                if (obj.adLoader == null) {
                    val id = context.getString(R.string.nativeId)
                    obj.loadNativeAd(context, id)
                }
            }
        }
    }

    override fun getItemCount(): Int = displayList.size

    /**
     * Rebinds every row after the shared list has changed.
     */
    fun refreshList() = notifyDataSetChanged()

    override fun getItemViewType(position: Int): Int {
        return when {
            displayList[position] is ScreenItem -> VIEW_TYPE_STOCK
            displayList[position] is NativeAdLoader -> ADS_VIEW_TYPE
            else -> DEFAULT_VIEW_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_STOCK -> {
                val binding = SearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                StockViewHolder(binding)
            }
            ADS_VIEW_TYPE -> {
                val binding = NativeSmallAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // This holder type comes from NativeAdAdapter; onBindViewHolder's when
                // statement has a branch that matches it.
                NativeAdAdapter.NativeAdViewHolder(binding)
            }
            else -> {
                // Default view type
                val binding = SearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                StockViewHolder(binding)
            }
        }
    }

    interface ScreenerDataClickListener {
        fun onStockClick(item: ScreenItem)
    }

    /**
     * ViewHolder for Stock items.
     */
    class StockViewHolder(val binding: SearchItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Placeholder ViewHolder for native ad items.
     */
    class AdPlaceholderViewHolder protected constructor() : RecyclerView.ViewHolder(null!!)
}
