/*
 * Groups a no-data container, a RecyclerView and a server-error state binding for one list screen.
 * It has no inflate or bind method, so callers construct it from views they have already found.
 */
package app.screener.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.LayoutServerErrorBinding;

public final class HeaderListBinding {
   public final ContainerBinding header;
    public final RecyclerView recyclerView;

    public final LayoutServerErrorBinding stateView;

    /** The header and the state view again, under the names CorpActionNewsFragment's callback uses. */
    public final ContainerBinding noDataBinding;

    public final LayoutServerErrorBinding serverErrorBinding;

     /**
      * Only assigns references, with no null checks, so callers must pass views that exist.
      */
     public HeaderListBinding(LinearLayout root, ContainerBinding header, RecyclerView recyclerView, LayoutServerErrorBinding stateView) {
        this.header = header;
        this.recyclerView = recyclerView;
        this.stateView = stateView;
        this.noDataBinding = header;
        this.serverErrorBinding = stateView;
    }

    }
