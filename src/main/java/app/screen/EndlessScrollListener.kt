/*
 * Feeds HomeGainerStocksFragment's reachedEnd and loadingMore flags to the shared endless-scroll
 * rule. When the rule asks for more, it advances the fragment's page and calls fetchNews(true).
 */
package app.screen

import androidx.recyclerview.widget.LinearLayoutManager
import app.util.AppUtils

/**
 * Pages the top gainers while scrolling; the paging state lives in the fragment.
 */
class EndlessScrollListener(layoutManager: LinearLayoutManager, private val fragment: HomeGainerStocksFragment) :
    ui.scroll.EndlessScrollListener(layoutManager) {
    override fun isLastPage() = fragment.reachedEnd

    override fun isLoading() = fragment.loadingMore

    override fun loadMoreItems() {
        AppUtils.logMessage("loadMoreItems")
        // Set first, so later scroll events see isLoading as true and skip while it stays set.
        fragment.loadingMore = true
        fragment.page++
        fragment.fetchNews(true)
    }
}
