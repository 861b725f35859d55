/*
 * Decides on each scroll event whether to ask the owning screen for the next page. It reads the
 * screen's isLoading and isLastPage and calls its loadMoreItems.
 */
package app.screen

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Paging scroll listener whose state a screen gives as properties. It asks for more once the last
 * rows are in view, while no page is loading and the last page has not come; the same rule as
 * ui.scroll.EndlessScrollListener.
 */
abstract class ItemActions(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    abstract val isLastPage: Boolean
    abstract val isLoading: Boolean

    /** The page size the screen asks for; the paging rule does not read it. */
    open val totalPageCount: Int = 0

    abstract fun loadMoreItems()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val visibleItemCount = layoutManager.childCount
        val itemCount = layoutManager.itemCount
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        // Example: with 100 items and 8 rows on screen, a last visible position of 91 gives 99, so
        // no call; 92 gives 100, so a call. The >= 0 check drops NO_POSITION (-1) when no row is
        // laid out.
        if (!isLoading && !isLastPage && visibleItemCount + lastVisibleItemPosition >= itemCount && lastVisibleItemPosition >= 0) {
            loadMoreItems()
        }
    }
}
