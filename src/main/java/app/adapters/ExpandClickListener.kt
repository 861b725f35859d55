/*
 * Toggles a FundaRatioAdapter parent row by editing the adapter's items list in place. Expanding
 * inserts one single-child row per child after the parent, and collapsing removes that many rows
 * after it. notifyDataSetChanged then rebinds all rows.
 */
package app.adapters

import android.view.View
import com.dalrotra.fundamentalscreener.R
import models.FinancialSection
import models.GrowthChildItem
import app.util.AppUtils

class ExpandClickListener(private val adapter: FundaRatioAdapter, private val holder: FundaRatioAdapter.ParentViewHolder, private val item: FinancialSection, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        AppUtils.logMessage("value expand : " + item.expanded)
        if (item.expanded) {
            holder.parentView.idIvPlusMinus.setImageResource(R.drawable.ic_plus)
            val items = adapter.items
            val itemArrayList = items[position].children
            items[position].expanded = false
            // Only rows with viewType 0 change the list; for any other row, just the flag and the
            // icon flip.
            if (items[position].viewType == 0) {
                // drop the child rows that follow this parent
                var i = 0
                while (i < itemArrayList.size) {
                    // The index stays at position + 1 because each removal shifts the next child
                    // into that slot; a parent at 2 with three children loses rows 3, 4 and 5.
                    val index = position + 1
                    items.removeAt(index)
                    i++
                }
                adapter.notifyDataSetChanged()
            }
        } else {
            holder.parentView.idIvPlusMinus.setImageResource(R.drawable.ic_minus)
            val items = adapter.items
            val itemArrayList = items[position].children
            items[position].expanded = true
            if (items[position].viewType == 0) {
                // insert one child row per child item right after this parent
                var pos = position
                for (i in itemArrayList.indices) {
                    // pos grows before each insert so the children keep their order; a parent at 2
                    // with two children gets them at 3 and 4.
                    pos += 1
                    val parentObject = FinancialSection()
                    parentObject.viewType = adapter.childViewType
                    val itemList = ArrayList<GrowthChildItem>()
                    itemList.add(itemArrayList[i])
                    parentObject.children = itemList
                    items.add(pos, parentObject)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }
}
