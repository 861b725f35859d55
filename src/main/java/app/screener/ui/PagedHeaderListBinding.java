package app.screener.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.u92;

/**
 * Holds a paged list under a ContainerBinding header. The root argument is not stored.
 */
public final class PagedHeaderListBinding {
    public final ContainerBinding header;

    public final RecyclerView recyclerView;

    public final u92 stateView;

    public PagedHeaderListBinding(LinearLayout root, ContainerBinding header, RecyclerView recyclerView, u92 stateView) {
        this.header = header;
        this.recyclerView = recyclerView;
        this.stateView = stateView;
    }

}
