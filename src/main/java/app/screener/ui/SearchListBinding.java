package app.screener.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.u92;
import com.dalrotra.stockscreener.utils.SearchEditText;

/**
 * Holds the views of a search list. The root parameter is accepted but not stored.
 */
public final class SearchListBinding {
    public final LinearLayout searchContainer;

    public final RecyclerView recyclerView;

    public final SearchEditText searchEditText;

    public final u92 stateView;

    public SearchListBinding(LinearLayout root, LinearLayout searchContainer, RecyclerView recyclerView, SearchEditText searchEditText, u92 stateView) {
        this.searchContainer = searchContainer;
        this.recyclerView = recyclerView;
        this.searchEditText = searchEditText;
        this.stateView = stateView;
    }

}
