/*
 * Drives the MoreNewsActivity's paging through its endReached, loading and page fields. When the
 * base listener asks for more rows, this marks the activity as loading, moves page on by one and
 * calls load(true).
 */
package ui

import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrotra.stockscreener.view.activity.MoreNewsActivity

/**
 * Pages the app's news list while scrolling; the paging state lives in the activity.
 */
class EndlessScrollListener(layoutManager: LinearLayoutManager, private val activity: MoreNewsActivity) :
    ui.scroll.EndlessScrollListener(layoutManager) {
    override fun isLastPage(): Boolean = activity.endReached

    override fun isLoading(): Boolean = activity.loading

    override fun loadMoreItems() {
        activity.loading = true
        activity.page++
        activity.load(true)
    }
}
