/*
 * Shows growth data in a RecyclerView from one flat items list, where view type 0 is a group row
 * with one-, three-, five- and ten-year values and childViewType is a single child row. Each bind
 * of a group row sets an ExpandClickListener2. That listener edits this same items list in place,
 * putting child rows after the group or taking them away, and then calls notifyDataSetChanged.
 * getItemViewType, onCreateViewHolder and onBindViewHolder therefore read the list as it now
 * stands, and every item in it must carry viewType 0 or childViewType.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.screener.ui.FundaRatioChildBinding
import app.screener.ui.GrowthParentBinding
import com.dalrotra.fundamentalscreener.R
import growth.GrowthParentItem
import app.util.ViewUtils

class GrowthAdapter(val items: ArrayList<GrowthParentItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type of child rows; ExpandClickListener2 stamps it on the rows it inserts, and both
     * onCreateViewHolder and onBindViewHolder match on it.
     */
    val childViewType = 1

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    class ParentViewHolder(val binding: GrowthParentBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ChildViewHolder(val binding: FundaRatioChildBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * Group rows inflate GrowthParentBinding and child rows FundaRatioChildBinding; the holder
     * class made here is the one onBindViewHolder casts to for the same type, and any other type
     * throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding =  GrowthParentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val parentViewHolder =ParentViewHolder(binding)
                parentViewHolder
            }

            childViewType -> {
                val binding =  FundaRatioChildBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                val parentViewHolder =ChildViewHolder(binding)
                parentViewHolder
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val type = item.viewType
        when (type) {
            0 -> {
                val parentViewHolder = holder as ParentViewHolder
                // Bind parent data to ViewHolder
                val binding = parentViewHolder.binding
                binding.titleView.text = item.title
                val oneYearD = item.oneYear
                // Period views are cleared first, so empty or null values show nothing on a
                // recycled view.
                binding.oneYearView.text = ""
                if (oneYearD != null) {
                    if (oneYearD.isNotEmpty()) {
                         ViewUtils.bindText( binding.oneYearView, oneYearD )
                    }
                }
                val threeYearD = item.threeYear
                binding.threeYearView.text = ""
                if (threeYearD != null) {
                    if (threeYearD.isNotEmpty()) {
                        ViewUtils.bindText( binding.threeYearView, threeYearD )

                    }
                }
                val fiveYearD = item.fiveYear
                binding.fiveYearView.text = ""
                if (fiveYearD != null) {
                    if (fiveYearD.isNotEmpty()) {
                        ViewUtils.bindText( binding.fiveYearView, fiveYearD )

                    }
                }
                val tenYearD = item.tenYear
                binding.tenYearView.text = ""
                if (tenYearD != null) {
                    if (tenYearD.isNotEmpty()) {
                        ViewUtils.bindText( binding.tenYearView, tenYearD )


                    }
                }
                // isExpanded is asserted non-null, so a group item must have it set before it is
                // shown; the icon is set from it on every bind, so recycled views match their
                // item.
                val expanded = item.isExpanded!!
                if (expanded) {
                    binding.plusMinusView.setImageResource(R.drawable.ic_minus)

                } else {
                    binding.plusMinusView.setImageResource(R.drawable.ic_plus)

                }

                // INVISIBLE rather than GONE keeps the icon's space in the layout for groups
                // without children.
                val children = item.children
                if (children != null && children!!.size != 0) {
                    binding.plusMinusView.visibility = View.VISIBLE
                } else {
                    binding.plusMinusView.visibility = View.INVISIBLE
                }

                val holder1 = parentViewHolder
                // A new listener is set on every bind, so the position it holds is the one from
                // this bind; after its notifyDataSetChanged all rows are bound again with current
                // positions.
                binding.growthParentView.setOnClickListener(
                    ExpandClickListener2(
                        this,
                        holder1,
                        item,
                        position
                    )
                )
            }
            childViewType -> {
                // Bind child data to ViewHolder
                val childViewHolder = holder as ChildViewHolder
                // Child rows inserted by ExpandClickListener2 hold one entry in children, which
                // first() reads; a null or empty list would throw here.
                val childData = item.children!!.first()
                val binding = childViewHolder.binding
                binding.titleView.text = childData.title
                val value = childData.value
                // Cleared first so a recycled child view shows nothing when the value is null or
                // empty.
                binding.valueView.text = ""
                if (value != null) {
                    if (value.isNotEmpty()) {
                        ViewUtils.bindText( binding.valueView, value )
                    }
                }

            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
