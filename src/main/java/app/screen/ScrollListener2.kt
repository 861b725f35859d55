/*
 * Feeds StockMoversFragment's reachedEnd and loading flags to the shared endless-scroll rule. When
 * the rule asks for more, it advances the fragment's page and calls loadStocks(true).
 */
package app.screen

import androidx.recyclerview.widget.LinearLayoutManager
import app.util.AppUtils

/**
 * Pages the top losers while scrolling; the paging state lives in the fragment.
 */
class ScrollListener2(layoutManager: LinearLayoutManager, private val fragment: StockMoversFragment) :
    ui.scroll.EndlessScrollListener(layoutManager) {
    override fun isLastPage() = fragment.reachedEnd

    override fun isLoading() = fragment.loading

    override fun loadMoreItems() {
        AppUtils.logMessage("loadMoreItems")
        // Raised before the fetch, so further scroll events are skipped while it stays true.
        fragment.loading = true
        fragment.page++
        fragment.loadStocks(true)
    }
}
