/*
 * Gives typed access to the screener details views, built only through inflate. inflate inflates
 * the layout unattached and checks four children in a fixed order: header, banner container,
 * server-error view and stock list. Each found view opens the next check. Only when all four exist
 * are the header and server-error views wrapped in their own bindings.
 */
package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotra.fundamentalscreener.R;
import com.google.android.gms.internal.ads.LayoutServerErrorBinding;

import app.util.ViewUtils;

/**
 * Holds the views of the screener details screen: header, banner container, server-error view and
 * the stock list.
 */
public final class ActivityScreenerDetailsBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final CompanyHeaderBinding header;

    /** The header again; its title shows the screener's name. */
    @NonNull
    public final CompanyHeaderBinding tileCount;

    @NonNull
    public final FrameLayout adContainerView;

    @NonNull
    public final LayoutServerErrorBinding serverError;

    @NonNull
    public final RecyclerView idRvScreen;

    /**
     * tileCount is not a parameter; it is filled from header.
     */
    public ActivityScreenerDetailsBinding(@NonNull LinearLayout root, @NonNull CompanyHeaderBinding header,
                                          @NonNull FrameLayout adContainerView, @NonNull LayoutServerErrorBinding serverError,
                                          @NonNull RecyclerView idRvScreen) {
        this.root = root;
        this.header = header;
        this.tileCount = header;
        this.adContainerView = adContainerView;
        this.serverError = serverError;
        this.idRvScreen = idRvScreen;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityScreenerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes produce no layout params.
        View view = inflater.inflate(R.layout.activity_screener_details, null, false);
        // id is reassigned before each lookup, so when a check fails the throw below names exactly
        // that view.
        int id = R.id.header;
        View header = ViewUtils.findChildViewById(view, id);
        if (header != null) {
            id = R.id.adContainerView;
            FrameLayout adContainerView = ViewUtils.findChildViewById(view, id);
            if (adContainerView != null) {
                id = R.id.serverErrorView;
                View serverErrorView = ViewUtils.findChildViewById(view, id);
                if (serverErrorView != null) {
                    id = R.id.idRvScreen;
                    RecyclerView idRvScreen = ViewUtils.findChildViewById(view, id);
                    if (idRvScreen != null) {
                        return new ActivityScreenerDetailsBinding((LinearLayout) view, CompanyHeaderBinding.bind(header),
                                adContainerView, LayoutServerErrorBinding.bind(serverErrorView), idRvScreen);
                    }
                }
            }
        }
        // Reached when any lookup returns null. With the header present but the banner container
        // absent, id holds R.id.adContainerView and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
