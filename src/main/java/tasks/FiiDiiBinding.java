/*
 * A plain holder. The constructor receives the screen's root and child views and stores them,
 * keeping the list under two names that refer to the same RecyclerView. Nothing here inflates or
 * looks up views, so the caller must find them first.
 */
package tasks;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.LayoutServerErrorBinding;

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
    public final LayoutServerErrorBinding serverErrorView;

    public FiiDiiBinding(@NonNull LinearLayout root, @NonNull ContainerBinding idNoDataExist,
                         @NonNull RecyclerView idRvFiiDii, @NonNull LayoutServerErrorBinding serverErrorView) {
        this.root = root;
        this.idNoDataExist = idNoDataExist;
        this.idRvFiiDii = idRvFiiDii;
        // Both fields point to one RecyclerView, so an adapter set through either name shows in
        // the same list.
        this.rvFiiDii = idRvFiiDii;
        this.serverErrorView = serverErrorView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
