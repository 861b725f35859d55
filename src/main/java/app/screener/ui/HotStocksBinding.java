/*
 * Builds the binding of the hot stocks screen by inflating its layout and resolving the header,
 * the sector and type spinners, the error view and the list. The lookups nest: each runs only if
 * the previous one found its view. id is updated before each lookup, so a null drops control
 * straight to the throw with that id. header and serverErrorView are wrapped in their bindings
 * only after all five views are found.
 */
package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotra.fundamentalscreener.R;
import com.google.android.gms.internal.ads.LayoutServerErrorBinding;

import app.util.ViewUtils;

/**
 * Holds the views of the hot stocks screen: header, sector and type spinners, server-error view and
 * the list.
 */
public final class HotStocksBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final CompanyHeaderBinding header;

    @NonNull
    public final Spinner spnSector;

    @NonNull
    public final Spinner spnType;

    @NonNull
    public final LayoutServerErrorBinding serverErrorView;

    @NonNull
    public final RecyclerView recycler;

    public HotStocksBinding(@NonNull LinearLayout root, @NonNull CompanyHeaderBinding header, @NonNull Spinner spnSector,
                            @NonNull Spinner spnType, @NonNull LayoutServerErrorBinding serverErrorView, @NonNull RecyclerView recycler) {
        this.root = root;
        this.header = header;
        this.spnSector = spnSector;
        this.spnType = spnType;
        this.serverErrorView = serverErrorView;
        this.recycler = recycler;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static HotStocksBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent goes straight to inflate, so when it is true, inflate returns parent and
        // view is the parent. The lookups then search the parent, and the cast below needs the
        // parent to be a LinearLayout.
        View view = inflater.inflate(R.layout.fragment_hot_stocks, parent, attachToParent);
        int id = R.id.header;
        View header = ViewUtils.findChildViewById(view, id);
        if (header != null) {
            id = R.id.spnSector;
            Spinner spnSector = ViewUtils.findChildViewById(view, id);
            if (spnSector != null) {
                id = R.id.spnType;
                Spinner spnType = ViewUtils.findChildViewById(view, id);
                if (spnType != null) {
                    id = R.id.serverErrorView;
                    View serverErrorView = ViewUtils.findChildViewById(view, id);
                    if (serverErrorView != null) {
                        id = R.id.recycler;
                        RecyclerView recycler = ViewUtils.findChildViewById(view, id);
                        if (recycler != null) {
                            // Reached only when all five lookups succeeded; the two nested bind
                            // calls run here, so a failure inside them is not reported as a
                            // missing id.
                            return new HotStocksBinding((LinearLayout) view, CompanyHeaderBinding.bind(header), spnSector,
                                    spnType, LayoutServerErrorBinding.bind(serverErrorView), recycler);
                        }
                    }
                }
            }
        }
        // Any failed lookup lands here with id still set to it. For example, a missing spnType
        // leaves id at R.id.spnType, because the later ids were never assigned.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
