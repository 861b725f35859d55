/*
 * Drives paging for StockNewsFragment's list. The base scroll listener reads the owner's loading
 * and noMoreData flags through isLoading and isLastPage. loadMoreItems marks a load in progress,
 * moves page up by one and calls loadNews(true).
 */
package app.screen;

import androidx.recyclerview.widget.LinearLayoutManager;
import app.util.AppUtils;
import ui.scroll.EndlessScrollListener;

public final class FeedEndlessScrollListener extends EndlessScrollListener {
    public final StockNewsFragment owner;

    public FeedEndlessScrollListener(StockNewsFragment stockNewsFragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.owner = stockNewsFragment;
    }

    @Override
    public boolean isLastPage() {
        return owner.noMoreData;
    }

    @Override
    public boolean isLoading() {
        return owner.loading;
    }

    @Override
    public void loadMoreItems() {
        AppUtils.instance.logMessage("loadMoreItems");
        // Set before the request, so isLoading already reports true while the next page loads.
        owner.loading = true;
        // Each call advances exactly one page, for example from 3 to 4.
        owner.page++;
        owner.loadNews(true);
    }
}
