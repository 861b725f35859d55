/*
 * Drives paging for ResultUpcomingFragment's list. isLoading and isLastPage return the owner's
 * isLoading and endReached flags, and loadMoreItems flags a load, moves currentPage up by one and
 * calls fetchResults(true).
 */
package app.screen;

import androidx.recyclerview.widget.LinearLayoutManager;
import app.util.AppUtils;
import ui.scroll.EndlessScrollListener;

public final class ListEndlessScrollListener extends EndlessScrollListener {
    public final ResultUpcomingFragment owner;

    public ListEndlessScrollListener(ResultUpcomingFragment resultUpcomingFragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.owner = resultUpcomingFragment;
    }

    @Override
    public boolean isLoading() {
        return owner.isLoading;
    }

    @Override
    public boolean isLastPage() {
        return owner.endReached;
    }

    @Override
    public void loadMoreItems() {
        AppUtils.instance.logMessage("loadMoreItems");
        // Raised before the fetch, so isLoading already answers true while results load.
        owner.isLoading = true;
        // Advances one page per call, for example from 4 to 5.
        owner.currentPage++;
        owner.fetchResults(true);
    }
}
