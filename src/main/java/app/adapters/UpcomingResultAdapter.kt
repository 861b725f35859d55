/*
 * Shows upcoming results as SecurityQuote rows with an optional loading footer. The footer is not
 * a separate row: when showFooter is true, the last entry of results is drawn as a progress item
 * instead of data. appendResults adds entries at the end one by one, and removeFooter clears the
 * flag and drops that last entry.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.corporate.SecurityQuote
import app.screener.ui.ProgressItemBinding
import app.screener.ui.ResultUpcomingBinding
import app.util.AppUtils

class UpcomingResultAdapter( context: Context, onResultListener: OnResultListener):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * When true, the last entry of results is drawn as the footer, so it is counted by
     * getItemCount.
     */
    var showFooter = false
    /**
     * Only getItemCount handles null; every other member uses !! and throws NullPointerException
     * if this is set to null.
     */
    var results: ArrayList<SecurityQuote>? = ArrayList<SecurityQuote>()
    class ResultHolder(val binding: ResultUpcomingBinding): RecyclerView.ViewHolder(binding.root)
    class FooterHolder(val binding: ProgressItemBinding): RecyclerView.ViewHolder(binding.root)
    /**
     * Declares no methods.
     */
    interface OnResultListener
    // on create view holder => 
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(viewType)
        {
            //if loading footer
            0 -> {
                val b=ProgressItemBinding.inflate(LayoutInflater.from(parent.context),parent )
                return FooterHolder(b)
            }
            // if data item
            1 -> {
                val b = ResultUpcomingBinding.inflate(LayoutInflater.from(parent.context), parent)
                return ResultHolder(b)
            }
            else -> {
                // Any unknown view type falls back to a result row.
                val b = ResultUpcomingBinding.inflate(LayoutInflater.from(parent.context), parent)
                return ResultHolder(b)
            }
        }
    }
    // get item view type ...
    override fun getItemViewType(position: Int): Int {
        // With 11 results and showFooter true, position 10 is the footer (0) and positions 0–9 are
        // data (1); with no results, no position matches.
        return if (position == results!!.size - 1 && showFooter) {
            // last item
            0
        } else {
            1
        }
    }
// get item count ...
    override fun getItemCount(): Int {
        return  results?.size ?: 0
    }
// on bind view holder => 
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (getItemViewType(position)) {
            0 -> {
                (holder as FooterHolder).binding.progressBar.visibility = View.VISIBLE
            }
            1 -> {
                val viewHolder: ResultHolder = holder as ResultHolder
                val currentDay: SecurityQuote = results!![position]
                // set name value
                viewHolder.binding.nameText.text = currentDay.getSecurityName().toString()
                // The market cap text is parsed to a double for formatCrores; text that is not a
                // number throws NumberFormatException.
                if(currentDay.getMarketCap() != null && currentDay.getMarketCap().isNotEmpty()){
                    var strMcap = AppUtils.instance.formatCrores(currentDay.getMarketCap().toDouble())
                    viewHolder.binding.marketCapText.text =strMcap
                }
                if(currentDay.getLtp() != null && !currentDay.getLtp().isEmpty()){
                    viewHolder.binding.ltpText.text = currentDay.getLtp().toString()
                }
                if(currentDay.getChangePercent() != null && !currentDay.getChangePercent().isEmpty()){
                    // The change is shown as given with a "%" added, with no rounding.
                    viewHolder.binding.rateText.setText(currentDay.getChangePercent() + "%")
                }
            }
        }
    }
    // append resulte ...
    companion object {
        /**
         * Adds each result at the end in order with its own insert event; with 10 entries,
         * appending 3 sends inserts at 10, 11 and 12.
         */
        fun appendResults(adapter: UpcomingResultAdapter, results: List<SecurityQuote>) {
            for (r in results) {
                adapter.results!!.add(r)
                adapter.notifyItemInserted(adapter.results!!.size - 1)
            }
        }
    }
    // remove footer => 
    fun removeFooter() {
        showFooter = false
        // Needs at least one entry; with empty results the index is -1 and get throws
        // IndexOutOfBoundsException.
        val size: Int = results!!.size - 1
        // The last entry is removed only if it is non-null; a null last entry is left in the list.
        if (results!!.get(size) != null) {
            results!!.removeAt(size)
            notifyItemRemoved(size)
        }
    }
}
