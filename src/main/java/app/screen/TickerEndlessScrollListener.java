/*
 * Drives paging for BlockDealFragment's list. isLoading and isLastPage return the owner's
 * isLoading and isLastPage flags, and loadMoreItems marks a load, moves currentPage up by one and
 * calls loadData(true).
 */
package app.screen;

import androidx.recyclerview.widget.LinearLayoutManager;
import app.util.AppUtils;
import ui.scroll.EndlessScrollListener;

public final class TickerEndlessScrollListener extends EndlessScrollListener {
    public final BlockDealFragment owner;

    public TickerEndlessScrollListener(BlockDealFragment blockDealFragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.owner = blockDealFragment;
    }

    @Override
    public boolean isLoading() {
        return owner.isLoading;
    }

    @Override
    public boolean isLastPage() {
        return owner.isLastPage;
    }

    @Override
    public void loadMoreItems() {
        AppUtils.instance.logMessage("loadMoreItems");
        // Set before the request, so isLoading reports true while the next page is loaded.
        owner.isLoading = true;
        // Moves exactly one page per call, for example from 2 to 3.
        owner.currentPage++;
        owner.loadData(true);
    }
}
