/*
 * Shows a row of chart-period buttons from a fixed list, with exactly one marked as selected.
 * selectedPosition starts at 0 and is compared with each position during binding to choose the
 * selected or unselected style. A click stores the new position and reports it to the
 * OnDurationListener with the whole list. It then redraws every row, so the previous selection
 * loses its highlight.
 */
package app.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.corporate.ChartPeriod
import app.screener.ui.RvDurationBinding
import com.dalrotra.fundamentalscreener.R

class DurationAdapter(
    private val context: Context,
    private val durationList: List<ChartPeriod>,
    val listener: OnDurationListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnDurationListener {
        fun onDurationSelected(pos: Int, durations: List<ChartPeriod>)
    }

    var selectedPosition = 0
    val durations get() = durationList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: RvDurationBinding = RvDurationBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DurationViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return durationList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The label is treated as HTML. A null or empty label leaves the button text unchanged.
        val text: String? = durationList.get(position).label

        val appHolder: DurationViewHolder = holder as DurationAdapter.DurationViewHolder
        if (!text.isNullOrEmpty()) {
            appHolder.viewBinding.idTvDuration.text = Html.fromHtml(
                text,
                Html.FROM_HTML_MODE_LEGACY
            )

        }

        appHolder.viewBinding.idTvDuration.setOnClickListener(TabClickListener(position))
        // The item view's selected state and the button style both follow selectedPosition. Only
        // the row whose position equals it is styled as selected.
        holder.itemView.setSelected(selectedPosition == position)
        if (selectedPosition == position) {
            updateButtonStyle(appHolder.viewBinding.idTvDuration, true)
        } else {
            updateButtonStyle(appHolder.viewBinding.idTvDuration, false)
        }
    }

    /**
     * A selected button gets the selected background with white text. Any other button gets the
     * unselected background with colorApp text.
     */
    fun updateButtonStyle(tabButton: TextView, isSelected: Boolean) {
        var backgroundRes: Int
        var textColor: Int

        if (isSelected) {
            backgroundRes = R.drawable.bg_btn_selected
            textColor = R.color.colorWhite
        } else {
            backgroundRes = R.drawable.bg_btn_unselected
            textColor = R.color.colorApp

        }

        tabButton.setBackgroundResource(backgroundRes)
        tabButton.setTextColor(ContextCompat.getColor(context, textColor))
    }

    internal class DurationViewHolder(binding: RvDurationBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        val viewBinding = binding
    }

    /**
     * The position is captured at bind time. notifyDataSetChanged rebinds all rows, so the old
     * selection is restyled as unselected and the new one as selected.
     */
    private inner class TabClickListener(val position: Int) : View.OnClickListener {
        override fun onClick(view: View) {
            selectedPosition = position
            listener.onDurationSelected(position, durationList)
            notifyDataSetChanged()
        }
    }

}
