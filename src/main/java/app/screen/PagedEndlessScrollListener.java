/*
 * Drives paging for BulkDealFragment's list. isLoading and isLastPage return the owner's isLoading
 * and reachedEnd flags, and loadMoreItems marks a load, moves page up by one and calls
 * loadBulkDeals(true).
 */
package app.screen;

import androidx.recyclerview.widget.LinearLayoutManager;
import app.util.AppUtils;
import ui.scroll.EndlessScrollListener;

public final class PagedEndlessScrollListener extends EndlessScrollListener {
    public final BulkDealFragment owner;

    public PagedEndlessScrollListener(BulkDealFragment bulkDealFragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.owner = bulkDealFragment;
    }

    @Override
    public boolean isLoading() {
        return owner.isLoading;
    }

    @Override
    public boolean isLastPage() {
        return owner.reachedEnd;
    }

    @Override
    public void loadMoreItems() {
        AppUtils.instance.logMessage("loadMoreItems");
        // Set before the request, so isLoading reports true while the next deals are loaded.
        owner.isLoading = true;
        // Moves exactly one page per call, for example from 1 to 2.
        owner.page++;
        owner.loadBulkDeals(true);
    }
}
