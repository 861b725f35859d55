/*
 * setJob swaps in the list and the row builder together and redraws everything. Every row lives in
 * its own FrameLayout, and binding passes that frame's current child to the job so the job can
 * reuse or replace it. A second function draws one FII/DII day by creating and binding the row of
 * a single-item FiiDiiAdapter.
 */
package app.screen

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapters.FiiDiiAdapter
import app.corporate.MarketSnapshot

/**
 * A list whose rows are made by a job: for each row the job gets this adapter, the position, the
 * row's frame, the view it made for that frame before (or null) and the item, and returns the view.
 */
class BaseHomeListAdapter<T> : RecyclerView.Adapter<BaseHomeListAdapter.RowHolder>() {
    /**
     * The list is held, not copied, so changing it afterwards needs another setJob or a notify
     * call.
     */
    private var items: List<T> = emptyList()
    private var job: ((BaseHomeListAdapter<T>, Int, ViewGroup, View?, T) -> View)? = null

    fun setJob(items: List<T>, job: (BaseHomeListAdapter<T>, Int, ViewGroup, View?, T) -> View) {
        this.items = items
        this.job = job
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val frame = FrameLayout(parent.context)
        frame.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return RowHolder(frame)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val frame = holder.itemView as FrameLayout
        val old = frame.getChildAt(0)
        // job is never null here: the list stays empty until setJob sets both, so no row binds
        // before then.
        val view = job!!(this, position, frame, old, items[position])
        // Returning old leaves the frame as it is; any other view replaces the frame's content.
        if (view !== old) {
            frame.removeAllViews()
            frame.addView(view)
        }
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view)
}

/**
 * One day of FII/DII activity, drawn as FiiDiiAdapter draws it: date, index closes and the
 * expandable categories.
 */
fun BaseHomeListAdapter<*>.makeFiiDiiListItemViewHolder(
    position: Int, parent: ViewGroup, view: View?, input: MarketSnapshot?, currency: String
): View {
    val adapter = FiiDiiAdapter(null, listOf(input!!))
    val holder = adapter.onCreateViewHolder(parent, 0)
    adapter.onBindViewHolder(holder, 0)
    return holder.itemView
}
