/*
 * Shows a list of stock entries as cards with name, price, market cap, sector and a coloured daily
 * rate, and can show a loading row at the end of the list. The list lives in items and is filled
 * through updateItems. While showLoading is true, getItemViewType maps the last position to type
 * 0, which inflates and binds a progress view instead of a card. hideLoading clears that flag and
 * removes the last element. A tap on a card is passed to the OnNewsListener given at construction,
 * together with the SecurityInfo2 bound to that card.
 */
package app.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.corporate.SecurityInfo2
import app.screener.ui.AllStocksBinding
import app.screener.ui.ProgressItemBinding
import app.util.AppUtils
import app.util.hide
import com.dalrotra.fundamentalscreener.R

class AllStocksAdapter(
    private val context: Context,
    private val onNewsListener: OnNewsListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val listener get() = onNewsListener

    interface OnNewsListener {
        fun onNewsClick(item: SecurityInfo2)
    }

    @JvmField var items: ArrayList<SecurityInfo2> = ArrayList()

    fun getItems() = items

    // When set, the last item is rendered as a loading indicator
    var showLoading = false

    /**
     * Needs at least one item, because it always removes the element at the last index. After
     * showLoading is cleared, any remaining last position maps back to type 1.
     */
    fun hideLoading() {
        showLoading = false
        val pos = items.size - 1
        if (items[pos] != null) {
            items.removeAt(pos)
            notifyItemRemoved(pos)
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Type 0 applies only to the final position, and only while showLoading is set. For example,
     * with 5 items and showLoading true, position 4 is type 0 and positions 0 to 3 are type 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == items.size - 1 && showLoading) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            0 -> {
                val binding = ProgressItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                HeaderViewHolder(binding)
            }
            1 -> {
                val binding = AllStocksBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                OngoingViewHolder(binding)
            }
            else -> {
                val binding = AllStocksBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                OngoingViewHolder(binding)
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        when (getItemViewType(pos)) {
            // The loading row binds no item data. The SecurityInfo2 at this position is not shown.
            0 -> {
                val viewHolder = holder as AllStocksAdapter.HeaderViewHolder
                val binding: ProgressItemBinding = viewHolder.binding
                binding.progressBar.visibility = View.VISIBLE
            }
            1 -> {
                val viewHolder = holder as AllStocksAdapter.OngoingViewHolder
                val item = items[pos]
                val binding : AllStocksBinding = viewHolder.ongoingBinding
                holder.ongoingBinding.cardView.setOnClickListener(ItemClickListener(item))
                // The name is written only when nm is non-null and non-empty. Otherwise the
                // TextView is left as it was.
                if (item.nm?.isNotEmpty() == true) {
                    binding.nameText.text = item.nm
                }
                holder.ongoingBinding.priceText.text = item.price.toString()

                // The value is shown with a " Cr." suffix, so a marketCap of "1200" reads "1200
                // Cr.". A null or empty value hides the whole market-cap row.
                if (item.marketCap?.isNotEmpty() == true) {
                    binding.marketCapText.text = "${item.marketCap} Cr."
                    binding.idllMCap.visibility = View.VISIBLE
                } else {
                    binding.idllMCap.hide()
                }

                if (item.sectorName?.isNotEmpty() == true) {
                    binding.idTvPlatform.text = item.sectorName
                    binding.idTvPlatform.visibility = View.VISIBLE
                } else {
                    binding.idTvPlatform.hide()
                }

                if (item.rate?.isNotEmpty() == true) {
                    binding.idllRate.visibility = View.VISIBLE
                    if (item.rate!!.toDouble() < 0) {
                        // Only the middle font span holds text: the rounded rate plus "%", in red.
                        // The BrandBlack spans around it are empty.
                        binding.rateText.text = Html.fromHtml(
                            "<font color=${ContextCompat.getColor(context, R.color.BrandBlack)}>" +
                                    "</font><font color=${ContextCompat.getColor(context, R.color.red)}>" +
                                    "${AppUtils.roundUpTwoDecimals(item.rate!!.toDouble())}" +
                                    "%</font>" +
                                    "<font color=${ContextCompat.getColor(context, R.color.BrandBlack)}></font>",
                            Html.FROM_HTML_MODE_LEGACY
                        )
                        binding.rateArrow.text = context.getString(R.string.bottom_arrow_big)
                        binding.rateArrow.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.red
                            )
                        )
                    } else {
                        binding.rateText.text = Html.fromHtml(
                            "<font color=${ContextCompat.getColor(context, R.color.BrandBlack)}>" +
                                    "</font><font color=${ContextCompat.getColor(context, R.color.green)}>" +
                                    "${AppUtils.roundUpTwoDecimals(item.rate!!.toDouble())}" +
                                    "%</font>" +
                                    "<font color=${ContextCompat.getColor(context, R.color.BrandBlack)}></font>",
                            Html.FROM_HTML_MODE_LEGACY
                        )
                        binding.rateArrow.text = context.getString(R.string.top_arrow_big)
                        binding.rateArrow.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.green
                            )
                        )
                    }
                } else {
                    // idllRate is hidden here and made visible again on the rate branch.
                    binding.idllRate.hide()
                }
            }
        }
    }

    class OngoingViewHolder(val ongoingBinding: AllStocksBinding) : RecyclerView.ViewHolder(ongoingBinding.root)

    class HeaderViewHolder(val binding: ProgressItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * When clearPrevious is true and the list has entries, the list is emptied and fully refreshed
     * before the append. Each new item is then appended and announced at its own index. For
     * example, with 3 existing items and 2 new ones, inserts are notified at 3 and then 4.
     */
    fun updateItems(newItems: List<SecurityInfo2>, clearPrevious: Boolean) {
        if (clearPrevious && items.size > 0) {
            items.clear()
            items = ArrayList()
            notifyDataSetChanged()
        }
        for (item in newItems) {
            items.add(item)
            notifyItemInserted(items.size - 1)
        }
    }

    /**
     * Holds the item that was bound when the listener was created, so a click reports that
     * SecurityInfo2 even if the list changes later.
     */
    private inner class ItemClickListener(val item: SecurityInfo2) : View.OnClickListener {
        override fun onClick(v: View) {
            onNewsListener.onNewsClick(item)
        }
    }

}
