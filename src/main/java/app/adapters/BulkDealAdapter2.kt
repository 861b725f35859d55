/*
 * Deals are kept in one list, and each position maps to a deal row. When showLoadingItem is set,
 * the last position maps to a progress row instead. Callers append through add and drop the
 * trailing placeholder through clear once a page arrives.
 */
package app.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.corporate.BulkDeal2
import app.screener.ui.BlockDealItemBinding
import app.screener.ui.ProgressItemBinding
import app.util.AppUtils
import app.util.ColorResolver
import app.util.ViewUtils
import com.dalrotra.fundamentalscreener.R
import java.util.Locale

/**
 * The latest bulk deals, one row each: client, "Bought/Sold quantity @ price" and date. While the
 * next page loads, the last row is a blank deal drawn as a progress row.
 */
class BulkDealAdapter2(private val context: Context, val listener: BulkDealAdapterListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface BulkDealAdapterListener

    val items = ArrayList<BulkDeal2>()

    /** When set, the last row is the loading row. */
    var showLoadingItem = false

    /**
     * Appends at the end and reports only that one insertion, so rows already drawn are not
     * rebound.
     */
    fun add(deal: BulkDeal2) {
        items.add(deal)
        notifyItemInserted(items.size - 1)
    }

    /** Clears the loading row, if the list ends with one. */
    fun clear() {
        // Does nothing unless the flag is set and there is a row to drop. With five items, index 4
        // is removed; the size is then 4, so notifyItemRemoved(4) names that same old last
        // position.
        if (showLoadingItem && items.isNotEmpty()) {
            showLoadingItem = false
            items.removeAt(items.size - 1)
            notifyItemRemoved(items.size)
        }
    }

    override fun getItemCount() = items.size

    /**
     * 0 marks the progress row and 1 a deal row; onCreateViewHolder picks the binding by these
     * same values.
     */
    override fun getItemViewType(position: Int) = if (showLoadingItem && position == items.size - 1) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0) LoadingViewHolder(ProgressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        else BulkDealViewHolder(BlockDealItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LoadingViewHolder) {
            holder.binding.progressBar.visibility = View.VISIBLE
            return
        }
        val deal = items[position]
        val binding = (holder as BulkDealViewHolder).binding
        binding.idTvSecurityName.text = deal.clientName
        val side = deal.buySellName?.lowercase(Locale.getDefault()) ?: ""
        // Matching is by lowercase substring, so BUY, Buy or Bulk Buy all count. A side containing
        // buy wins over sell, and any other side hides the quantity line.
        if (side.contains("buy") || side.contains("sell")) {
            val color = ColorResolver.resolve(context, if (side.contains("buy")) R.color.green else R.color.red)
            val action = if (side.contains("buy")) "Bought " else "Sold "
            val text = "<font color=$color>$action</font>${deal.quantity} @ Rs. ${deal.price}"
            binding.idTvSoldBoughtValue.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
            binding.idTvSoldBoughtValue.visibility = View.VISIBLE
        } else {
            ViewUtils.hide(binding.idTvSoldBoughtValue)
        }
        // A null date leaves the date text null. Otherwise the trimmed string is reformatted from
        // the year-month-day-time pattern into weekday, day, month and year.
        binding.idTvDate.text = deal.date?.let { AppUtils.convertDateFormat(it.trim(), "yy-MM-dd'T'HH:mm:ss", "EEEE, dd MMM yyyy") }
    }

    class BulkDealViewHolder(val binding: BlockDealItemBinding) : RecyclerView.ViewHolder(binding.root)
    class LoadingViewHolder(val binding: ProgressItemBinding) : RecyclerView.ViewHolder(binding.root)
}
