/*
 * Subclasses implement onLoadMore, and the base class's loadMoreItems call is forwarded to it
 * unchanged, so both names trigger the same load.
 */
package app.paging

import androidx.recyclerview.widget.LinearLayoutManager
import ui.scroll.EndlessScrollListener

/**
 * The endless scroll contract with onLoadMore in place of loadMoreItems.
 */
abstract class EndlessRecyclerOnScrollListener(layoutManager: LinearLayoutManager) : EndlessScrollListener(layoutManager) {
    abstract fun onLoadMore()

    override fun loadMoreItems() = onLoadMore()
}
