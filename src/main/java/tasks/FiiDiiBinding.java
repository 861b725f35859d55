package tasks;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.u92;

import app.screener.ui.ContainerBinding;

/**
 * Holds the views of the daily FII/DII screen (fragment_daily_fii_dii): the list with its no-data
 * and server-error views.
 */
public final class FiiDiiBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ContainerBinding idNoDataExist;

    @NonNull
    public final RecyclerView idRvFiiDii;

    /** The list again, under the name the fragment uses. */
    @NonNull
    public final RecyclerView rvFiiDii;

    @NonNull
    public final u92 serverErrorView;

    public FiiDiiBinding(@NonNull LinearLayout root, @NonNull ContainerBinding idNoDataExist,
                         @NonNull RecyclerView idRvFiiDii, @NonNull u92 serverErrorView) {
        this.root = root;
        this.idNoDataExist = idNoDataExist;
        this.idRvFiiDii = idRvFiiDii;
        this.rvFiiDii = idRvFiiDii;
        this.serverErrorView = serverErrorView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
