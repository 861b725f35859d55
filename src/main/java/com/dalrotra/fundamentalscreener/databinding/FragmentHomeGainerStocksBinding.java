/*
 * Inflates the top gainers layout and builds its binding from three required children: the period
 * chip list, the server-error include and the main list. The lookups are nested, and each runs
 * only if the one before it succeeded. The shared id variable always holds the id being looked up,
 * so the single throw at the end names the first one that is missing.
 */
package com.dalrotra.fundamentalscreener.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotra.fundamentalscreener.R;
import com.google.android.gms.internal.ads.LayoutServerErrorBinding;

import app.util.ViewUtils;

/**
 * Holds the views of the top gainers screen: the period chips, the server-error view and the list.
 */
public final class FragmentHomeGainerStocksBinding {
    @NonNull
    public final LinearLayout root;

    /** The period chips. */
    @NonNull
    public final RecyclerView idRvDuration;

    @NonNull
    public final RecyclerView idRvNewsData;

    /** The server-error view. */
    @NonNull
    public final LayoutServerErrorBinding serverErrorView;

    public FragmentHomeGainerStocksBinding(@NonNull LinearLayout root, @NonNull RecyclerView idRvDuration,
                                           @NonNull LayoutServerErrorBinding serverErrorView, @NonNull RecyclerView idRvNewsData) {
        this.root = root;
        this.idRvDuration = idRvDuration;
        this.serverErrorView = serverErrorView;
        this.idRvNewsData = idRvNewsData;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentHomeGainerStocksBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                          boolean attachToParent) {
        // Inflated unattached and added by hand, so view is always the layout's own root; passing
        // true for attachToParent requires a non-null parent.
        View view = inflater.inflate(R.layout.fragment_home_gainer_stocks, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // id is updated before every lookup. For example, if idRvDuration is found but
        // serverErrorView is not, id still equals R.id.serverErrorView when the throw below reads
        // it.
        int id = R.id.idRvDuration;
        RecyclerView idRvDuration = ViewUtils.findChildViewById(view, id);
        if (idRvDuration != null) {
            id = R.id.serverErrorView;
            View serverErrorView = ViewUtils.findChildViewById(view, id);
            if (serverErrorView != null) {
                id = R.id.idRvNewsData;
                RecyclerView idRvNewsData = ViewUtils.findChildViewById(view, id);
                if (idRvNewsData != null) {
                    // The raw server-error view is wrapped only now, after all three lookups have
                    // succeeded.
                    return new FragmentHomeGainerStocksBinding((LinearLayout) view, idRvDuration,
                            LayoutServerErrorBinding.bind(serverErrorView), idRvNewsData);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
