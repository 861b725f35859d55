/*
 * Drives endless scrolling on the stock search screen. The base listener's loading and last-page
 * checks read the activity's isSearching and isRefreshing flags, and the next page of the current
 * search text is requested.
 */
package app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import app.paging.EndlessRecyclerOnScrollListener
import app.util.AppUtils
import com.dalrotra.stockscreener.view.activity.SearchStockNewActivity

/**
 * An EndlessRecyclerOnScrollListener tailored for [SearchStockNewActivity].
 */
class EndlessScrollListener(
    private val activity: SearchStockNewActivity,
    layoutManager: LinearLayoutManager
) : EndlessRecyclerOnScrollListener(layoutManager) {

    override fun isLoading() = activity.isSearching

    override fun isLastPage() = activity.isRefreshing

    override fun onLoadMore() {
        AppUtils.logMessage("loadMoreItems")
        // Set before the page is advanced, so isLoading reports true and further scrolling
        // triggers no second load while this one is pending.
        activity.isSearching = true
        activity.pageNumber += 1
        val query = activity.binding.etSearch.text.toString()
        if (query.isNotEmpty()) {
            SearchStockNewActivity.searchStocks(activity, true, query)
        }
    }
}
