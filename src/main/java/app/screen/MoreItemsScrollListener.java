/*
 * Drives paging for AllBlockDealFragment's list. isLoading and isLastPage mirror the owner's
 * loading and reachedEnd flags, and loadMoreItems marks a load, moves page up by one and calls
 * loadDeals(true).
 */
package app.screen;

import androidx.recyclerview.widget.LinearLayoutManager;
import app.util.AppUtils;
import ui.scroll.EndlessScrollListener;

public final class MoreItemsScrollListener extends EndlessScrollListener {
    public final AllBlockDealFragment owner;

    public MoreItemsScrollListener(AllBlockDealFragment allBlockDealFragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.owner = allBlockDealFragment;
    }

    @Override
    public boolean isLastPage() {
        return owner.reachedEnd;
    }

    @Override
    public boolean isLoading() {
        return owner.loading;
    }

    @Override
    public void loadMoreItems() {
        AppUtils.instance.logMessage("loadMoreItems");
        // Set before the request, so isLoading reports true while the next deals load.
        owner.loading = true;
        // Advances one page per call, for example from 2 to 3.
        owner.page++;
        owner.loadDeals(true);
    }
}
