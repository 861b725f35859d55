/*
 * Displays a list of NiftyNavEntry rows, each showing a date, a signed and colored net value, a
 * colored percentage with an arrow, and a plain formatted value. onCreateViewHolder inflates the
 * row layout and builds the binding by hand, looking up each of the four text views by id.
 * onBindViewHolder reads the entry at the position, turns its string fields into rounded doubles,
 * and wraps them in HTML font tags. The context set in init is used only for colors and strings
 * while binding.
 */
package app.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.corporate.NiftyNavEntry
import app.format.NumberFormatter
import app.util.AppUtils
import com.google.android.gms.internal.ads.RvFiiDiiProvisionalBinding
import com.dalrotra.fundamentalscreener.R

/**
 * The list reference is stored once in init and never replaced, so showing different entries needs
 * a new adapter.
 */
class FiiDiiAdapter3(
    activity: FragmentActivity,
    items: List<NiftyNavEntry>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var context: Context
    private var items: List<NiftyNavEntry> = emptyList()

    init {
        this.context = activity
        this.items = items
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_fii_dii_provisional, parent, false)
        // id of the first child view that could not be found
        var missingId = R.id.idTvDate
        // The lookups are nested so the first absent view ends the chain, and missingId always
        // names the view being looked up at that moment.
        val dateView = ViewBindings.findChildViewById<TextView>(view, R.id.idTvDate)
        if (dateView != null) {
            missingId = R.id.idTvGain
            val gainView = ViewBindings.findChildViewById<TextView>(view, R.id.idTvGain)
            if (gainView != null) {
                missingId = R.id.idTvPercent
                val percentView = ViewBindings.findChildViewById<TextView>(view, R.id.idTvPercent)
                if (percentView != null) {
                    missingId = R.id.idTvValue
                    val valueView = ViewBindings.findChildViewById<TextView>(view, R.id.idTvValue)
                    if (valueView != null) {
                        // The constructor order is root, date, gain, percent, value.
                        val binding = RvFiiDiiProvisionalBinding(view as LinearLayout, dateView, gainView, percentView, valueView)
                        return FiiDiiViewHolder(binding)
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null, so a layout missing any of the four
        // ids fails at creation rather than at bind time.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val entry = items[position]
        // The cast holds because onCreateViewHolder only ever returns FiiDiiViewHolder.
        val viewHolder = holder as FiiDiiViewHolder
        val binding = viewHolder.binding


        binding.idTvDate.text = entry.dateText

        val netValue: Double = when {
            entry.netValue?.isNotEmpty() == true -> AppUtils.roundUpTwoDecimals(entry.netValue!!.toDouble())
            else -> 0.0
        }

        // Zero takes the else branch, so it is shown red with no sign: 12.5 becomes green "+12.5"
        // as formatted, while 0.0 or -3 stay red and unprefixed.
        val gainText =
            if (netValue > 0)
                "<font color=" + ContextCompat.getColor(context, R.color.green) + ">+${NumberFormatter.format(netValue)}</font>"
            else
                "<font color=" + ContextCompat.getColor(context, R.color.ios_red) + ">${NumberFormatter.format(netValue)}</font>"
        binding.idTvGain.text =
            Html.fromHtml(gainText, Html.FROM_HTML_MODE_LEGACY)

        val percentValue: Double = when {
            entry.niftyCZG?.isNotEmpty() == true -> AppUtils.roundUpTwoDecimals(entry.niftyCZG!!.toDouble())
            else -> 0.0
        }

        // Zero again falls to the red, downward-arrow branch, and the number is written with
        // Double's toString, so 1.5 shows as "(" + arrow + "1.5%)" rather than "1.50".
        val percentText =
            if (percentValue > 0) {
                "<font color=" + ContextCompat.getColor(context, R.color.green) + ">${"(" + context.getString(R.string.top_arrow_big)}${"" + percentValue}%)</font>"
            } else {
                "<font color=" + ContextCompat.getColor(context, R.color.ios_red) + ">${"(" + context.getString(R.string.bottom_arrow_big)}${"" + percentValue}%)</font>"
            }
        binding.idTvPercent.text =
            Html.fromHtml(percentText, Html.FROM_HTML_MODE_LEGACY)


        // niftyC is shown with no color, but the formatter's output is still parsed as HTML.
        val gainNumber: Double = when {
            entry.niftyC?.isNotEmpty() == true -> AppUtils.roundUpTwoDecimals(entry.niftyC!!.toDouble())
            else -> 0.0
        }
        binding.idTvValue.text = Html.fromHtml(NumberFormatter.format(gainNumber).toString(), Html.FROM_HTML_MODE_LEGACY)
    }

    /**
     * The binding's root is the LinearLayout passed first to the constructor above.
     */
    internal class FiiDiiViewHolder( val binding: RvFiiDiiProvisionalBinding) : RecyclerView.ViewHolder(binding.root)
}
