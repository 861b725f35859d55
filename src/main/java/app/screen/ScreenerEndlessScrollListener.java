/*
 * Drives paging for NewsFragment's list. The constructor takes the layout manager first. isLoading
 * and isLastPage return the owner's refreshing and endReached flags, and loadMoreItems sets
 * refreshing, moves currentPage up by one and calls loadNews(true).
 */
package app.screen;

import androidx.recyclerview.widget.LinearLayoutManager;
import app.util.AppUtils;
import ui.scroll.EndlessScrollListener;

public final class ScreenerEndlessScrollListener extends EndlessScrollListener {
    public final NewsFragment owner;

    public ScreenerEndlessScrollListener(LinearLayoutManager linearLayoutManager,NewsFragment newsFragment) {
        super(linearLayoutManager);
        this.owner = newsFragment;
    }

    @Override
    public boolean isLoading() {
        return owner.refreshing;
    }

    @Override
    public boolean isLastPage() {
        return owner.endReached;
    }

    @Override
    public void loadMoreItems() {
        AppUtils.instance.logMessage("loadMoreItems");
        // Set first, so isLoading answers true during the request.
        owner.refreshing = true;
        // Advances one page per call, for example from 3 to 4.
        owner.currentPage++;
        owner.loadNews(true);
    }
}
