/*
 * Shows a flat list of TreeNode items as parent rows and child rows. Each node's level picks the
 * row type, onCreateViewHolder builds the matching holder, and onBindViewHolder fills it. Parents
 * get a name, a value coloured green above zero and red otherwise, and a plus or minus icon from
 * expanded. A tap on a parent's container goes to ExpandToggleListener with this adapter, the
 * holder, the node and its position. The items list is read in place, so refreshItems must follow
 * any change to it.
 */
package app.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.corporate.TreeNode
import app.screener.ui.FiiDiiParentBinding
import app.util.AppUtils
import com.dalrotra.fundamentalscreener.R

class FiiDiiAdapter2(val context: Context, val items: MutableList<TreeNode>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val VIEW_TYPE_PARENT = 0
    private val VIEW_TYPE_CHILD = 1
    /**
     * Exposes the child row type so code outside the adapter can compare against it.
     */
    val CHILD_VIEW_TYPE get() = VIEW_TYPE_CHILD

    /**
     * Rebinds every row at once with no per-item events, so it covers any edit to items, such as
     * inserting or removing child nodes.
     */
    fun refreshItems() = notifyDataSetChanged()

    /**
     * The view type is the node's level, so only levels 0 and 1 work; any other level makes
     * onCreateViewHolder throw IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].level
    }

    class ParentHolder(val binding: FiiDiiParentBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ChildHolder(val binding: z.a_2) :
        RecyclerView.ViewHolder(binding.c as LinearLayout)


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item.level == 0) {
            val parentHolder = holder as ParentHolder
            parentHolder.binding.label.text = item.name
            parentHolder.binding.icon.setImageResource(if (item.expanded) R.drawable.ic_minus else R.drawable.ic_plus)
            // value ...
            var value = item.value
            var finalPer: Double =
                if (!value.isNullOrEmpty()) AppUtils.instance.roundUpTwoDecimals(value.toDouble()) else 0.0
            // Only values strictly above zero are green; 0.0 and negatives such as "-1.5" take the
            // ios_red colour.
            if (finalPer > 0.0) {
                // The colour int from ContextCompat is written into the font tag as a plain
                // decimal number.
                parentHolder.binding.value.text =
                    Html.fromHtml(
                        "<font color=" + ContextCompat.getColor(context, R.color.green) + ">" + finalPer + "</font>",
                        Html.FROM_HTML_MODE_LEGACY
                    )
            } else {
                parentHolder.binding.value.text =
                    Html.fromHtml(
                        "<font color=" + ContextCompat.getColor(context, R.color.ios_red) + ">" + finalPer + "</font>",
                        Html.FROM_HTML_MODE_LEGACY
                    )
            }
            // check the sub item list ...
            if (item.childData == null || item.childData.size == 0) {
                // INVISIBLE keeps the icon's space, so leaf rows stay aligned with rows that have
                // children.
                parentHolder.binding.icon.visibility = View.INVISIBLE
            } else {
                // Parents with children get their value and name rebuilt in bold, replacing the
                // plain text set above.
                var value = item.value
                var finalPer: Double =
                    if (!value.isNullOrEmpty()) AppUtils.instance.roundUpTwoDecimals(value.toDouble()) else 0.0
                if (finalPer > 0.0) {
                    parentHolder.binding.value.text =
                        Html.fromHtml(
                            "<b><font color=" + ContextCompat.getColor(context, R.color.green) + ">" + finalPer + "</font></b>",
                            Html.FROM_HTML_MODE_LEGACY
                        )
                } else {
                    parentHolder.binding.value.text =
                        Html.fromHtml(
                            "<b><font color=" + ContextCompat.getColor(context, R.color.ios_red) + ">" + finalPer + "</font></b>",
                            Html.FROM_HTML_MODE_LEGACY
                        )

                }

                // name ...
                var data = "<b>" + item.name + "</b>"
                AppUtils.instance.log("Data : " + data)
                parentHolder.binding.label.text = HtmlCompat.fromHtml(data, HtmlCompat.FROM_HTML_MODE_LEGACY)
                // Visibility is set on every bind because a recycled holder may still be INVISIBLE
                // from an earlier leaf row.
                parentHolder.binding.icon.visibility = View.VISIBLE
            }
            // get event ..
            parentHolder.binding.container.setOnClickListener(
                ExpandToggleListener(
                    this,
                    holder,
                    item,
                    position
                )
            )

        } else {
            // A child row shows only the first entry of its node's childData; an empty list makes
            // first throw NoSuchElementException.
            val first = item.childData.first()
            val childHolder = holder as ChildHolder
            (childHolder.binding.s as TextView).text = first.name

            // value ...
            var value = first.value
            var finalPer: Double =
                if (!value.isNullOrEmpty()) AppUtils.instance.roundUpTwoDecimals(value.toDouble()) else 0.0
            if (finalPer > 0.0) {
                (childHolder.binding.t as TextView).text =
                    Html.fromHtml(
                        "<font color=" + ContextCompat.getColor(context, R.color.green) + ">" + finalPer + "</font>",
                        Html.FROM_HTML_MODE_LEGACY
                    )
            } else {
                (childHolder.binding.t as TextView).text =
                    Html.fromHtml(
                        "<font color=" + ContextCompat.getColor(context, R.color.ios_red) + ">" + finalPer + "</font>",
                        Html.FROM_HTML_MODE_LEGACY
                    )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_PARENT) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.rv_daily_fii_dii_parent, parent, false)
            val binding = FiiDiiParentBinding.bind(view)
            return ParentHolder(binding)
        } else if (viewType == VIEW_TYPE_CHILD) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.rv_daily_fii_dii_child, parent, false)
            // bind the child views, reporting the first one that is missing
            var missingId = R.id.idRlChildView
            // Each lookup runs only if the previous one found its view, and missingId moves ahead
            // of it, so the exception names the first absent view; a layout without idTvChildTitle
            // reports that ID.
            val childView = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.idRlChildView)
            if (childView != null) {
                missingId = R.id.idTvChildTitle
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.idTvChildTitle)
                if (title != null) {
                    missingId = R.id.idTvChildValue
                    val value = ViewBindings.findChildViewById<TextView>(view, R.id.idTvChildValue)
                    if (value != null) {
                        // The layout root is cast to LinearLayout, which throws ClassCastException
                        // if the root is another view type.
                        val binding = z.a_2(view as LinearLayout, childView, title, value)
                        return ChildHolder(binding)
                    }
                }
            }
            // getResourceName turns the ID into its full resource name for the message.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        } else {
            throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount() = items.size

}
