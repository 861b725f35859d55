/*
 * Shows bulk-deal records in a RecyclerView, drawing each one as a card of coloured HTML text
 * lines, or drawing the final row as a progress row while showLoading is set. getItemViewType
 * picks the row kind and onCreateViewHolder inflates the matching binding. onBindViewHolder then
 * either fills the deal fields through setUpInsiderData or shows the progress bar. Callers append
 * deals with addItem and drop the trailing entry with removeLoadingItem. Both methods change the
 * shared items list and notify the adapter of the one position that changed.
 */
package app.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalrotra.fundamentalscreener.R

import compat.ColorAccess
import app.screener.ui.InsiderItemBinding
import app.screener.ui.ProgressItemBinding as LoadingItemBinding
import app.corporate.BulkDeal
import app.util.ViewUtils
import app.util.AppUtils

import java.util.ArrayList
import java.util.Locale

class InsiderAdapter(activity: androidx.fragment.app.FragmentActivity, onInsiderListener: OnInsiderListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * TYPE_ITEM and TYPE_PROGRESS are the only two view types that getItemViewType returns.
     */
    private val TYPE_ITEM = 1
    /**
     * When true, the last position is bound as a progress row instead of as its deal, so whoever
     * sets it must also reset it through removeLoadingItem.
     */
    var showLoading = false
    private val TYPE_PROGRESS = 0
    val context: Context = activity
    /**
     * Nullable, but getItemCount treats null as zero rows, and every other member dereferences it
     * with !!.
     */
    var items: ArrayList<BulkDeal>? = ArrayList()
    /**
     * Only the last position can be a progress row. For example, with 5 items and showLoading set,
     * position 4 gives TYPE_PROGRESS and positions 0 to 3 give TYPE_ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == items!!.size - 1 && showLoading) {
            TYPE_PROGRESS
        } else TYPE_ITEM
    }

    /**
     * Appends at the end and notifies the new last index, so adding to a 3-item list notifies
     * position 3 and no other rows rebind.
     */
    fun addItem(OnInsiderModel: BulkDeal) {
        items!!.add(OnInsiderModel)
        notifyItemInserted(items!!.size - 1)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type that is not recognised falls back to the deal layout, so a holder is
        // always returned.
        when (viewType) {
            TYPE_PROGRESS -> {
                val SOH = LoadingItemBinding.inflate(LayoutInflater
                    .from(parent.context), parent
                )
                return LoadingViewHolder(SOH)
            }
            TYPE_ITEM -> {
                val SOH1 = InsiderItemBinding.inflate(LayoutInflater
                    .from(parent.context), parent
                )
                return OngoingViewHolder(SOH1)
            }
            else -> {
                val SOH2 = InsiderItemBinding.inflate(LayoutInflater
                    .from(parent.context), parent
                )
                return OngoingViewHolder(SOH2)
            }
        }
    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branch follows getItemViewType for the position rather than the holder's class, so
        // the holder cast depends on both calls seeing the same showLoading value.
        when (getItemViewType(position)) {
            TYPE_ITEM -> {
                val holdingsData = items!![position]
                val ongoingViewHolder = holder as OngoingViewHolder
                setUpInsiderData(ongoingViewHolder, holdingsData)
            }
            TYPE_PROGRESS -> {
                val loadingViewHolder = holder as LoadingViewHolder
                loadingViewHolder.binding.progressBar.visibility = View.VISIBLE
            }

        }
    }

    /**
     * Each optional field is shown only when it is non-null and non-empty, and is hidden
     * otherwise. Visibility is set on both paths because recycled holders may carry state from an
     * earlier deal.
     */
    private fun setUpInsiderData(holder: OngoingViewHolder, trans: BulkDeal) {
        // Input and output patterns handed to AppUtils.convertDateFormat for transactionToDate.
        val dateInput = "yy-MM-dd'T'HH:mm:ss"
        val dateOutput = "dd MMM yyyy"
        val holdTrade: String

        if (trans.trader != null && trans.trader!!.isNotEmpty()) {
            holder.ongoingBinding.idTvSecurityName.visibility = View.VISIBLE
            holder.ongoingBinding.idTvSecurityName.text = trans.trader
        } else {
            ViewUtils.hide(holder.ongoingBinding.idTvSecurityName)
        }
        if (trans.holdingBuySell != null && trans.holdingBuySell!!.isNotEmpty()) {
            holder.ongoingBinding.idTvSoldBoughtValue.visibility = View.VISIBLE
            // The match is a case-insensitive prefix match in the default locale. A value starting
            // with "buy" shows quantityBuy under a green "Bought" label, and one starting with
            // "sell" shows quantitySell under a red "Sold" label.
            if (trans.holdingBuySell!!.lowercase(Locale.getDefault()).startsWith("buy")) {
                holdTrade = trans.quantityBuy.toString()
                if ("Bought".isNotEmpty() && holdTrade.isNotEmpty()) {
                    // The text is two font spans parsed with FROM_HTML_MODE_LEGACY: the coloured
                    // label, then the quantity in BrandBlack.
                    holder.ongoingBinding.idTvSoldBoughtValue.text = Html.fromHtml(
                        (("<font color=" + ColorAccess.ColorResolver.getColor(context, R.color.green)).toString() + ">" + "Bought "
                                + "</font>") + (("<font color=" + ColorAccess.ColorResolver.getColor(context, R.color.BrandBlack))
                            .toString() + ">" + holdTrade + "</font>"), Html.FROM_HTML_MODE_LEGACY
                    )
                }
            } else if (trans.holdingBuySell!!.lowercase(Locale.getDefault()).startsWith("sell")) {
                holdTrade = trans.quantitySell.toString()
                if ("Sold".isNotEmpty() && holdTrade.isNotEmpty()) {
                    holder.ongoingBinding.idTvSoldBoughtValue.text = Html.fromHtml(
                        (("<font color=" + ColorAccess.ColorResolver.getColor(context, R.color.red))
                            .toString() + ">" + "Sold " + "</font>") + (("<font color="
                                + ColorAccess.ColorResolver.getColor(
                            context,
                            R.color.BrandBlack
                        )).toString() + ">" + holdTrade + "</font>"), Html.FROM_HTML_MODE_LEGACY
                    )
                }
            }
        } else {
            ViewUtils.hide(holder.ongoingBinding.idTvSoldBoughtValue)
        }

        if (trans.transactionToDate != null && trans.transactionToDate!!.isNotEmpty()) {
            holder.ongoingBinding.idTvOnDate.visibility = View.VISIBLE
            val dateString: String? = AppUtils.convertDateFormat(
                trans.transactionToDate!!.trim(),
                dateInput, dateOutput
            )
            " on $dateString".also { holder.ongoingBinding.idTvOnDate.text = it }
        } else {
            ViewUtils.hide(holder.ongoingBinding.idTvOnDate)
        }
        if (trans.transactionType != null && trans.transactionType!!.isNotEmpty()) {
            holder.ongoingBinding.idTvTransactionType.visibility = View.VISIBLE
            // Builds a BrandBlack label followed by the transaction type in colorPrimary.
            holder.ongoingBinding.idTvTransactionType.text = Html.fromHtml(
                (("<font color=" + ColorAccess.ColorResolver.getColor(context, R.color.BrandBlack))
                    .toString() + ">" + "Transaction Type :  " + "</font>") + (("<font color="
                        + ColorAccess.ColorResolver.getColor(
                    context,
                    R.color.colorPrimary
                )).toString() + ">" + trans.transactionType + "</font>"), Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            ViewUtils.hide(holder.ongoingBinding.idTvTransactionType)
        }
        if (trans.holding != null && trans.holding!!.isNotEmpty()) {
            holder.ongoingBinding.idTvHolding.visibility = View.VISIBLE
            // Appends the percentage in parentheses, so holding "1200" with holdingPercent 2.5
            // reads "1200 (2.5 %)".
            holder.ongoingBinding.idTvHolding.text = Html.fromHtml(
                (("<font color=" + ColorAccess.ColorResolver.getColor(context, R.color.BrandBlack))
                    .toString() + ">" + "Holding :  " + "</font>") + (("<font color="
                        + ColorAccess.ColorResolver.getColor(
                    context,
                    R.color.colorPrimary
                )).toString() + ">" + trans.holding + " (" + trans.holdingPercent + " %)</font>"), Html.FROM_HTML_MODE_LEGACY
            )
        } else {
            ViewUtils.hide(holder.ongoingBinding.idTvHolding)
        }

        // processDate uses the same input pattern but adds the weekday to the output. This branch
        // has no else, so dateView is only ever written and never hidden here.
        if (trans.processDate != null && trans.processDate!!.isNotEmpty()) {
            val dateInput2 = "yy-MM-dd'T'HH:mm:ss"
            val dateOutput2 = "EEEE, dd MMM yyyy"
            val dateString: String? = AppUtils.convertDateFormat(
                trans.processDate!!.trim(),
                dateInput2, dateOutput2
            )
            holder.ongoingBinding.dateView.text =
                Html.fromHtml(
                    (("<font color=" + ColorAccess.ColorResolver.getColor(context, R.color.BrandBlack)).toString()
                            + ">" + dateString + "</font>"), Html.FROM_HTML_MODE_LEGACY
                )
        }
    }

    /**
     * A null list counts as zero rows instead of throwing.
     */
    override fun getItemCount(): Int {
        return if (items == null) {
            0
        } else {
            items!!.size
        }
    }

    /**
     * Clears showLoading first, so any later getItemViewType call treats every remaining row as a
     * deal, and then removes the last entry and notifies that single index.
     */
    fun removeLoadingItem() {
        showLoading = false
        // the loading placeholder is the last item
        val lastIndex = items!!.size - 1
        if (items!![lastIndex] != null) {
            items!!.removeAt(lastIndex)
            notifyItemRemoved(lastIndex)
        }
    }

    /**
     * Holder for the progress row; onBindViewHolder makes its progress bar visible.
     */
    class LoadingViewHolder(val binding: LoadingItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Holder for a deal card; setUpInsiderData writes into its binding.
     */
    class OngoingViewHolder(val ongoingBinding: InsiderItemBinding) :
        RecyclerView.ViewHolder(ongoingBinding.root)

    interface OnInsiderListener

    /**
     * Assigns a fresh empty list, so items starts non-null.
     */
    init {
        items = ArrayList()
    }
}
