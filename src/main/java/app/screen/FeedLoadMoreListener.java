/*
 * Drives paging for MfHoldingFragment. isLoading reports hasLoadedHoldings and isLastPage reports
 * hasLoadedRatios. loadMoreItems sets hasLoadedHoldings, moves page up by one and calls
 * refreshData with true.
 */
package app.screen;

import androidx.recyclerview.widget.LinearLayoutManager;
import app.util.AppUtils;
import ui.scroll.EndlessScrollListener;

public final class FeedLoadMoreListener extends EndlessScrollListener {
    public final MfHoldingFragment owner;

    public FeedLoadMoreListener(MfHoldingFragment mfHoldingFragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.owner = mfHoldingFragment;
    }

    @Override
    public boolean isLoading() {
        return owner.hasLoadedHoldings;
    }

    @Override
    public boolean isLastPage() {
        return owner.hasLoadedRatios;
    }

    @Override
    public void loadMoreItems() {
        AppUtils.instance.logMessage("loadMoreItems");
        // Setting this first makes isLoading return true at once, before the refresh starts.
        owner.hasLoadedHoldings = true;
        owner.page++;
        MfHoldingFragment.refreshData(owner, true);
    }
}
