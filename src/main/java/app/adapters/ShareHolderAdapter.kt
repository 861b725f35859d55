/*
 * Shows shareholding categories as parent rows and the holders under them as child rows.
 * getItemViewType returns each entry's position field, 0 for a parent and 1 for a child. Parents
 * show the category name and an up or down arrow from selected, and they pass taps to
 * SectionToggleListener. Children show the first entry of shareHolderList with its share count and
 * percentage. After the list changes, refreshItems rebinds all rows.
 */
package app.adapters

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.screener.ui.IconRowBinding
import app.screener.ui.QuoteRowBinding
import app.util.AppUtils
import com.dalrotra.fundamentalscreener.R

class ShareHolderAdapter(val context: Context, val items: MutableList<app.corporate.ShareholdingCategory>):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val VIEW_TYPE_PARENT = 0

    /** Shows the rows again after a section opened or closed. */
    fun refreshItems() = notifyDataSetChanged()
    private val VIEW_TYPE_CHILD = 1
    /**
     * Exposes the child row type to code outside the adapter.
     */
    val CHILD_VIEW_TYPE get() = VIEW_TYPE_CHILD
    // gettting view type position =>
    override fun getItemViewType(position: Int) = items[position].position

    class ParentHolder(val binding : IconRowBinding) :
        RecyclerView.ViewHolder(binding.root)
    class ChildHolder(val binding : QuoteRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    // on bind view holder =>
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var  item = items[position]
        if(item.position == 0){
            var parentHolder = holder as ParentHolder
            parentHolder.binding.label.text= item.categoryName
            // The arrow follows selected: up when selected, down otherwise.
            parentHolder.binding.icon.setImageResource(if (item.selected) R.drawable.ic_up_arrow else R.drawable.ic_down_arrow)
            // A null or empty holder list hides the icon but keeps its space.
            if(item.shareHolderList == null || item.shareHolderList.size == 0){
                parentHolder.binding.icon.visibility = View.INVISIBLE
            }else{
                // Reset on every bind because recycled holders may still be INVISIBLE.
                parentHolder.binding.icon.visibility= View.VISIBLE
            }
            // click event ..
            parentHolder.binding.container.setOnClickListener(SectionToggleListener(this,holder,item,position))
        }else{
            // Child rows use only the first holder; an empty shareHolderList makes first throw
            // NoSuchElementException.
            var item = item.shareHolderList.first()
            var childHolder = holder as ChildHolder
            childHolder.binding.priceText.text= item.name

            var numOfShare = context.getString(R.string.held)
            var share = item.numberOfShares
            var finalShare = if (!share.isNullOrEmpty()) share else ""
            // With a null or empty share count, nameText is left as it is.
            if(finalShare.length > 0){
                var desString1 = "<font color="+ContextCompat.getColor(context, R.color.green)+">"
                var saparator ="</font>"
                var desString2 ="<font color="+ContextCompat.getColor(context, R.color.BrandBlack)+">"
                // Builds the green held label followed by the count in BrandBlack; for "1500" the
                // second part reads " 1500 Shares ".
                childHolder.binding.nameText.text = Html.fromHtml(desString1+numOfShare+saparator+desString2+" "+finalShare+" Shares "+saparator ,Html.FROM_HTML_MODE_LEGACY)
            }
            var percentage = item.percentage
            var finalPer : Double =if (!percentage.isNullOrEmpty()) AppUtils.instance.roundUpTwoDecimals(percentage.toDouble()) else 0.0
            // Both branches pick BrandBlack, so the percentage colour is the same whatever its
            // sign; 12.5 shows as "12.5%".
            var desString3 = if(finalPer > 0.0) "<font color="+ContextCompat.getColor(context, R.color.BrandBlack)+">" else "<font color="+ContextCompat.getColor(context, R.color.BrandBlack)+">"
            childHolder.binding.rateText.text = Html.fromHtml(desString3+finalPer+"%</font>" ,Html.FROM_HTML_MODE_LEGACY)

        }
    }
    // on create view holder =>
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(viewType == VIEW_TYPE_PARENT ){
            val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_share_holder_parent, parent, false)
            val binding = IconRowBinding.bind(view)
            return ParentHolder(binding)
        }else if(viewType == VIEW_TYPE_CHILD){
            val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_share_holder_child, parent, false)
            val binding = QuoteRowBinding.bind(view)
            return ChildHolder(binding)
        }
        else{
            // Any position value other than 0 or 1 ends here.
            throw IllegalArgumentException("Invalid view type")
        }

    }
    // get item count =>
    override fun getItemCount() = items.size
}
