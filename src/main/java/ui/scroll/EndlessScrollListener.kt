package ui.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener(val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    // Asks for the next page once the last visible item reaches the end of the loaded items
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // childCount is the number of laid-out children. Example: with 10 children, last visible
        // position 45 and 50 items, 55 >= 50, so a load fires.
        val totalItemCount: Int = layoutManager.childCount
        val itemCount: Int = layoutManager.itemCount
        val lastVisibleItemPosition: Int = layoutManager.findLastVisibleItemPosition()
        // A negative position means nothing is laid out yet, so no load is requested.
        if (!this.isLoading() && !this.isLastPage() && (totalItemCount + lastVisibleItemPosition) >= itemCount && lastVisibleItemPosition >= 0) {
            this.loadMoreItems()
        }
    }

    abstract fun isLastPage(): Boolean

    abstract fun isLoading(): Boolean

    abstract fun loadMoreItems()
}
