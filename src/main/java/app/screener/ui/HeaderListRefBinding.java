package app.screener.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.u92;

/**
 * Holds a list under a header. Neither the root nor the variant argument is stored.
 */
public final class HeaderListRefBinding {
   public final ContainerBinding header;

    public final RecyclerView recyclerView;

    public final u92 stateView;

    /**
     * The variant argument is unused; a caller must still pass some int.
     */
    public HeaderListRefBinding(LinearLayout root, ContainerBinding header, RecyclerView recyclerView, u92 stateView, int variant) {
        this.root = root;
        this.header = header;
        this.recyclerView = recyclerView;
        this.stateView = stateView;
    }

    /** The root of the layout. */
    public final LinearLayout root;
}
