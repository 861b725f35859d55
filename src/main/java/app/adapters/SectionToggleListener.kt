/*
 * Expands or collapses a section header in ShareHolderAdapter when it is tapped. It flips the
 * tapped category's selected flag and swaps the arrow between down and up. For headers whose
 * position field is 0, it then inserts or removes one child row per shareholder right below the
 * header and calls refreshItems. Here a ShareholdingCategory's position field marks the row kind
 * rather than a list index: 0 for headers, CHILD_VIEW_TYPE for the children inserted here.
 */
package app.adapters

import android.view.View
import app.corporate.ShareholdingCategory
import app.util.AppUtils
import com.dalrotra.fundamentalscreener.R

class SectionToggleListener(
    private val owner: ShareHolderAdapter,
    private val holder: ShareHolderAdapter.ParentHolder,
    private val dataList: ShareholdingCategory,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        AppUtils.logMessage("value expand : ${dataList.selected}")

        if (dataList.selected) {
            val arrow = holder.binding.arrowIcon
            with(arrow) {
                this.setImageResource(R.drawable.ic_down_arrow)
            }
            val shareHolderList = owner.items[position].shareHolderList
            owner.items[position].selected = false
            // The collapse deletes shareHolderList.size rows at position + 1. This relies on the
            // children sitting in a contiguous run right after the header.
            if (owner.items[position].position == 0) {
                // Remove child elements
                shareHolderList.forEach { _ ->
                    owner.items.removeAt(position + 1)
                }
                owner.refreshItems()
            }
        } else {
            val arrow = holder.binding.arrowIcon
            with(arrow) {
                this.setImageResource(R.drawable.ic_up_arrow)
            }
            val item = owner.items[position]
            val shareHolderList = item.shareHolderList
            item.selected = true
            if (item.position == 0) {
                // Add child elements, each right after the previous one
                var index = position
                shareHolderList.forEach { shareHolder ->
                    val child = ShareholdingCategory().apply {
                        this.position = owner.CHILD_VIEW_TYPE
                        this.setShareHolderList(arrayListOf(shareHolder))
                    }
                    index++
                    owner.items.add(index, child)
                }
                owner.refreshItems()
            }
        }

    }
}
