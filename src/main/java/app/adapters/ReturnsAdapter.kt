/*
 * Shows a list of return periods, each row a label and a percentage change inflated from
 * rv_returns. onCreateViewHolder finds the two TextViews by ID and wraps them in a ReturnsBinding
 * held by ReturnViewHolder. onBindViewHolder then aligns each row by its position, renders the
 * HTML label, and colours the parsed change red when negative and green otherwise. The adapter
 * only reads the list it is given, so getItemCount follows that list's size.
 */
package app.adapters

import android.content.Context
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.corporate.ChartPeriod2
import app.util.AppUtils
import app.util.ViewUtils
import com.google.android.gms.internal.ads.ReturnsBinding
import com.dalrotra.fundamentalscreener.R

class ReturnsAdapter(
    private val context: Context,
    private val returns: List<ChartPeriod2>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Keeps the binding so that onBindViewHolder can reach the label, value and container views
     * without looking them up again.
     */
    class ReturnViewHolder(binding: ReturnsBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {

        val viewBinding: ReturnsBinding

        init {
            this.viewBinding = binding
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.getContext()).inflate(
            R.layout.rv_returns, parent,
            false
        )
        // missingId tracks which lookup is in progress, so the exception names the absent view. It
        // starts as idTvLabel and becomes idTvValue once the label has been found.
        var missingId = R.id.idTvLabel
        val label = ViewUtils.findChildViewById(view, R.id.idTvLabel) as TextView?
        if (label != null) {
            missingId = R.id.idTvValue
            val value = ViewUtils.findChildViewById(view, R.id.idTvValue) as TextView?
            if (value != null) {
                // The inflated root must be a LinearLayout; any other root type makes this cast
                // throw ClassCastException.
                val layout = view as LinearLayout
                return ReturnViewHolder(ReturnsBinding(layout, label, value, layout, 3))
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ReturnViewHolder
        val details = returns[position]

        // Positions 0 to 11 cycle through three alignments by column: 0, 3, 6 and 9 get
        // CENTER_VERTICAL, 1, 4, 7 and 10 get CENTER_HORIZONTAL, and 2, 5, 8 and 11 get END. For
        // example, position 7 is centred horizontally. Positions from 12 on leave gravity as it
        // is.
        if (position == 0 || position == 3 || position == 6 ||position == 9) {
            viewHolder.viewBinding.idTvLabel.gravity = Gravity.CENTER_VERTICAL
            viewHolder.viewBinding.idTvValue.gravity= Gravity.CENTER_VERTICAL

        }  else if (position == 1 || position == 4  || position == 7  || position == 10 ) {
            viewHolder.viewBinding.idTvLabel.gravity = Gravity.CENTER_HORIZONTAL
            viewHolder.viewBinding.idTvValue.gravity= Gravity.CENTER_HORIZONTAL

        } else if (position == 2 || position == 5 || position == 8 || position == 11 ) {
            viewHolder.viewBinding.idTvLabel.gravity = Gravity.END
            viewHolder.viewBinding.idTvValue.gravity= Gravity.END
        }

        // The label may carry HTML markup, so it is parsed with Html.fromHtml rather than set as
        // plain text. A null or empty label leaves the TextView unchanged.
        if (details.label != null && details.label!!.isNotEmpty()) {
            viewHolder.viewBinding.idTvLabel.text = Html.fromHtml(details.label, Html.FROM_HTML_MODE_LEGACY)
            viewHolder.viewBinding.idTvLabel.visibility = View.VISIBLE
        }
        if (details.changePercent != null && details.changePercent!!.isNotEmpty()) {
            viewHolder.viewBinding.idllReturns.visibility = View.VISIBLE
            if (details.changePercent!!.replace(",", "").toDouble() < 0) {
                // Only the middle font tag holds text: the value from roundUpTwoDecimals followed
                // by a % sign.
                viewHolder.viewBinding.idTvValue.text =
                    Html.fromHtml(
                        "<font color=" + ContextCompat.getColor(context, R.color.red) +
                                "></font><font color=" + ContextCompat.getColor(context, R.color.red) +
                                ">" + AppUtils.roundUpTwoDecimals(
                            details.changePercent!!.replace(
                                ",",
                                ""
                            ).toDouble()
                        ) +
                                "%</font><font color=" + ContextCompat.getColor(context, R.color.red) +
                                "></font>", Html.FROM_HTML_MODE_LEGACY
                    )
            } else {
                viewHolder.viewBinding.idTvValue.text =
                    Html.fromHtml(
                        "<font color=" + ContextCompat.getColor(context, R.color.green) +
                                "></font><font color=" + ContextCompat.getColor(context, R.color.green) +
                                ">" + AppUtils.roundUpTwoDecimals(
                            details.changePercent!!.replace(
                                ",",
                                ""
                            ).toDouble()
                        ) +
                                "%</font><font color=" + ContextCompat.getColor(context, R.color.green) +
                                "></font>", Html.FROM_HTML_MODE_LEGACY
                    )
            }
        } else {
            // Without a change value, the whole returns container is hidden.
            ViewUtils.hide(viewHolder.viewBinding.idllReturns)
        }
    }

    override fun getItemCount(): Int {
        return returns.size
    }
}
