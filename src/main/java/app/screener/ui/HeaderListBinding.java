package app.screener.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.u92;

/**
 * Holds a list under a ContainerBinding header. The root argument is not stored.
 */
public final class HeaderListBinding {
   public final ContainerBinding header;
    public final RecyclerView recyclerView;

    public final u92 stateView;

    /** The header and the state view again, under the names CorpActionNewsFragment's callback uses. */
    public final ContainerBinding noDataBinding;

    public final u92 serverErrorBinding;

     public HeaderListBinding(LinearLayout root, ContainerBinding header, RecyclerView recyclerView, u92 stateView) {
        this.header = header;
        this.recyclerView = recyclerView;
        this.stateView = stateView;
        this.noDataBinding = header;
        this.serverErrorBinding = stateView;
    }

    }
