/*
 * Drives paging for NewsFragment2's list. isLoading and isLastPage return the owner's loading and
 * endReached flags, and loadMoreItems marks a load, moves page up by one and calls loadNews(true).
 */
package app.screen;

import androidx.recyclerview.widget.LinearLayoutManager;
import app.util.AppUtils;
import ui.scroll.EndlessScrollListener;

public final class ItemEndlessScrollListener extends EndlessScrollListener {
    public final NewsFragment2 owner;

    public ItemEndlessScrollListener(NewsFragment2 newsFragment2, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.owner = newsFragment2;
    }

    @Override
    public boolean isLoading() {
        return owner.loading;
    }

    @Override
    public boolean isLastPage() {
        return owner.endReached;
    }

    @Override
    public void loadMoreItems() {
        AppUtils.instance.logMessage("loadMoreItems");
        // Set first, so isLoading reports true for as long as the request is running.
        owner.loading = true;
        // One page per call, for example from 1 to 2.
        owner.page++;
        owner.loadNews(true);
    }
}
