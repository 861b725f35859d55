/*
 * Handles taps on a parent row of FiiDiiAdapter2 by expanding or collapsing it in place. It
 * splices child rows into or out of the adapter's shared items list, then calls refreshItems. The
 * tapped node's isExpanded flag picks the branch, and the arrow icon is swapped before any list
 * edit. Rows are added or removed only for level-0 nodes in a non-empty list. Children always sit
 * directly after their parent, so collapsing can delete them by removing the slot at position + 1
 * again and again.
 */
package app.adapters

import android.view.View
import app.corporate.TreeNode
import app.util.AppUtils
import com.dalrotra.fundamentalscreener.R

class ExpandToggleListener(
    private val owner: FiiDiiAdapter2,
    private val holder: FiiDiiAdapter2.ParentHolder,
    private val item: TreeNode,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        AppUtils.logMessage("value expand : ${item.isExpanded}")

        if (item.isExpanded) {
            val arrow = holder.binding.arrowIcon
            with(arrow) { this.setImageResource(R.drawable.ic_minus) }
            // The collapse removes one row per entry in the parent's childData. Each
            // removeAt(position + 1) shifts the next child up, so with 3 children the rows at
            // position+1 to position+3 are removed.
            if (owner.items != null && owner.items!!.size > 0) {
                val childData = owner.items!![position].childData
                owner.items!![position].isExpanded = false
                if (owner.items!![position].level == 0) {
                    // Remove child elements
                    childData?.forEach { _ ->
                        owner.items!!.removeAt(position + 1)
                    }
                    owner.refreshItems()
                }
            }
        } else {
            val arrow = holder.binding.arrowIcon
            with(arrow) { this.setImageResource(R.drawable.ic_plus) }
            if (owner.items == null || owner.items!!.size == 0) return
            val node = owner.items!![position]
            val childData = node.childData
            // The flag is set before the level check, so a non-level-0 node is marked expanded
            // even though no rows are added.
            node.isExpanded = true
            if (node.level == 0 && childData != null && childData.size != 0) {
                // Add child elements, each right after the previous one
                var index = position
                // Each entry becomes its own TreeNode whose childData wraps just that item. For a
                // parent at 2 with 3 entries, the children land at 3, 4 and 5.
                childData.forEach { childItem ->
                    val child = TreeNode().apply {
                        this.level = owner.CHILD_VIEW_TYPE
                        this.childData = arrayListOf(childItem)
                    }
                    index++
                    owner.items!!.add(index, child)
                }
                owner.refreshItems()
            }
        }

    }
}
