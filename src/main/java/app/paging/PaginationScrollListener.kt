/*
 * Runs on every scroll callback, so subclasses must report isLoading as true as soon as
 * loadMoreItems starts; otherwise the next scroll asks for the page again.
 */
package app.paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page once the last row comes into view, unless a page is loading or the last
 * page has arrived.
 */
abstract class PaginationScrollListener(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    protected abstract val isLastPage: Boolean

    protected abstract val isLoading: Boolean

    protected abstract fun loadMoreItems()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val visibleItemCount = layoutManager.childCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        // With 10 rows visible from position 40 of 50, 10 + 40 reaches 50 and a page is requested.
        // An empty list reports -1 as the first visible position and is skipped.
        if (!isLoading && !isLastPage && firstVisibleItemPosition >= 0 &&
            visibleItemCount + firstVisibleItemPosition >= layoutManager.itemCount
        ) {
            loadMoreItems()
        }
    }
}
