/*
 * Drives paging for BulkDealFragment2's list. isLoading and isLastPage mirror the owner's
 * isLoading and isEndReached flags, and loadMoreItems marks a load, moves currentPage up by one
 * and calls loadNews(true).
 */
package app.screen;

import androidx.recyclerview.widget.LinearLayoutManager;
import app.util.AppUtils;
import ui.scroll.EndlessScrollListener;

public final class RowEndlessScrollListener extends EndlessScrollListener {
    public final BulkDealFragment2 owner;

    public RowEndlessScrollListener(BulkDealFragment2 bulkDealFragment2, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.owner = bulkDealFragment2;
    }

    @Override
    public boolean isLoading() {
        return owner.isLoading;
    }

    @Override
    public boolean isLastPage() {
        return owner.isEndReached;
    }

    @Override
    public void loadMoreItems() {
        AppUtils.instance.logMessage("loadMoreItems");
        // Raised before the request, so isLoading is already true while the next page loads.
        owner.isLoading = true;
        // One page per call, for example from 5 to 6.
        owner.currentPage++;
        owner.loadNews(true);
    }
}
