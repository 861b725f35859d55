/*
 * Opens or shuts a growth group when its parent row is tapped. A new listener is made on each
 * bind, holding the adapter, the parent holder, the item and its position. A click flips
 * isExpanded and swaps the plus/minus icon. For view type 0 rows it also inserts or removes one
 * child row per entry of children, straight after the parent in the adapter's items list, then
 * redraws the whole list.
 */
package app.adapters

import android.view.View
import app.util.AppUtils
import com.dalrotra.fundamentalscreener.R
import models.GrowthChildItem
import growth.GrowthParentItem

class ExpandClickListener2(
    val adapter: GrowthAdapter,
    holder: GrowthAdapter.ParentViewHolder,
    parentItem: GrowthParentItem,
    position: Int

) : View.OnClickListener {
    val parentItem =parentItem
    val parentHolder =holder
    val position =position

    override fun onClick(v: View?) {
        AppUtils.logMessage("value expand : ${parentItem.isExpanded!!}")
        if (parentItem!!.isExpanded!!) {

            // Collapse the child items
            val pos = position
            val mainItems = adapter!!.items
            val holder = parentHolder
            val binding = holder.binding
            var index = pos
            binding.plusMinusView.setImageResource(R.drawable.ic_plus)

            val children = mainItems[pos].children
            mainItems[pos].isExpanded = false
            if (mainItems[pos].viewType == 0) {

                // Remove child items and collapse the group
                for (childSize in  children) {
                    // index is never advanced here, because each removal shifts the next child up
                    // into index + 1; for a parent at 2 with three children, row 3 is removed
                    // three times.
                    mainItems.removeAt(index + 1)
                }
                adapter!!.notifyDataSetChanged()
            }
        } else {
            // Expand the child items
            val pos = position
            val mainItems = adapter!!.items
            val holder = parentHolder
            val binding = holder.binding
            var index = pos
            binding.plusMinusView.setImageResource(R.drawable.ic_minus)

            val children = mainItems[pos].children
            mainItems[pos].isExpanded = true
            if (mainItems[pos].viewType == 0) {

                // Add child items and expand the group
                for (childData in children) {
                    val childItem = GrowthParentItem()
                    childItem.viewType = adapter.childViewType
                    val childSubItems = ArrayList<GrowthChildItem>()
                    childSubItems.add(childData)
                    childItem.children = childSubItems
                    // Each child becomes its own row wrapping a one-element children list, which
                    // GrowthAdapter reads with first(); index moves on after each insert so
                    // children keep their order.
                    mainItems.add(index + 1, childItem)
                    index = index + 1
                }
                adapter!!.notifyDataSetChanged()

            }
        }

    }
}
