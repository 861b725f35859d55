/*
 * Shows financial sections as a flat RecyclerView list of parent rows (viewType 0) and child rows
 * (childViewType), each row a FinancialSection in items. Parent rows attach an ExpandClickListener
 * that splices child rows into items, and each child row carries one GrowthChildItem in children.
 * Every viewType in items must be 0 or childViewType, because onCreateViewHolder throws for any
 * other.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalrotra.fundamentalscreener.R
import app.util.showText
import models.FinancialSection
import app.screener.ui.FundaRatioChildBinding
import app.screener.ui.ParentRatioBinding
import app.util.AppUtils

class FundaRatioAdapter(sections: List<FinancialSection>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** The rows shown, a copy of the sections; ExpandClickListener inserts and removes child rows here. */
    val items = ArrayList(sections)

    /**
     * Must differ from 0, the parent type; ExpandClickListener stamps it on the child rows it
     * inserts.
     */
    val childViewType = 1

    class ParentViewHolder(view: ParentRatioBinding) : RecyclerView.ViewHolder(view.root) {
        val parentView = view
    }

    class ChildViewHolder(view: FundaRatioChildBinding) : RecyclerView.ViewHolder(view.root) {
        val childView = view
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item.viewType) {
            0 -> {
                val container = holder as ParentViewHolder
                val itemBinding = container.parentView
                val value = item.value
                // Values are set when present and cleared otherwise, so a recycled holder does not
                // keep an earlier row's value.
                if (value != null && value.isNotEmpty()) {
                    itemBinding.idTvValue.showText(value)
                } else {
                    itemBinding.idTvValue.text = ""
                }
                // The icon follows the stored expanded flag, so rebinding after a toggle shows the
                // right sign.
                if (item.expanded) {

                    itemBinding.idIvPlusMinus.setImageResource(R.drawable.ic_minus)
                } else {

                    itemBinding.idIvPlusMinus.setImageResource(R.drawable.ic_plus)
                }
                val name = item.title
                itemBinding.idTvTitle.text = name.toString()
                // The listener captures this bind's position, which it uses to find the parent and
                // the place to splice in its children.
                itemBinding.idRlRatioParent.setOnClickListener(
                    ExpandClickListener(
                        this,
                        container,
                        item,
                        position
                    )
                )
                // Rows without children keep their plain title and value and an invisible icon,
                // which still holds its space in the layout.
                if (item.children == null || item.children.size == 0) {
                    itemBinding.idIvPlusMinus.visibility = View.INVISIBLE
                } else {
                    if (value != null && value.isNotEmpty()) {
                        val work = value.toDouble()
                        val valueHtml = "<b>" + AppUtils.roundUpTwoDecimals(work) + "</b>"
                        AppUtils.logMessage("ValueData : $valueHtml")
                        // Flag 0 selects HtmlCompat's legacy HTML parsing mode.
                        itemBinding.idTvValue.text = HtmlCompat.fromHtml(valueHtml, 0)
                    }
                    val s = "<b>$name</b>"
                    AppUtils.logMessage("Data : $s")
                    itemBinding.idTvTitle.text = HtmlCompat.fromHtml(s, 0)
                    itemBinding.idIvPlusMinus.visibility = View.VISIBLE
                }
            }
            else -> {
                val container = holder as ChildViewHolder
                // Child rows hold exactly one child, as ExpandClickListener builds them, so
                // first() reads that row's data; an empty list would throw NoSuchElementException.
                val itemData = item.children.first()
                val binding = container.childView
                binding.titleView.text = itemData.title
                val value = itemData.value
                if (value != null && value.isNotEmpty()) {
                    binding.idTvChildValue.showText(value)
                } else {
                    binding.idTvChildValue.text = ""
                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.rv_funda_ratio_parent, parent, false)
                val binding = ParentRatioBinding.bind(itemView)
                ParentViewHolder(binding)
            }
            childViewType -> {
                val binding = FundaRatioChildBinding.inflate(LayoutInflater.from(parent.context), parent)
                ChildViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }


    }

    override fun getItemCount(): Int {
        return items.size
    }


}
