/*
 * Inflates the block-deal screen from fragment_block_deal and binds its no-data container, deal
 * list and server-error view. When asked, inflate attaches the new root to the parent first. It
 * then looks up the three children in order and throws a NullPointerException naming the first
 * missing id.
 */
package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.LayoutServerErrorBinding;
import com.dalrotra.fundamentalscreener.R;

import app.util.ViewUtils;

public final class PagedHeaderListBinding {
    public final ContainerBinding header;

    public final RecyclerView recyclerView;

    public final LayoutServerErrorBinding stateView;

    /**
     * Argument order is root, no-data wrapper, list, error wrapper, and inflate passes them in
     * that order; nothing is checked for null.
     */
    public PagedHeaderListBinding(LinearLayout root, ContainerBinding header, RecyclerView recyclerView, LayoutServerErrorBinding stateView) {
        this.header = header;
        this.recyclerView = recyclerView;
        this.stateView = stateView;
        this.root = root;
        this.idNoDataExist = header;
        this.idRvBlockDeal = recyclerView;
        this.serverErrorView = stateView;
    }

    /** The root of the layout. */
    public final LinearLayout root;

    /** The header, list and state view again, under the ids of the fragment_block_deal layout. */
    public final ContainerBinding idNoDataExist;

    public final RecyclerView idRvBlockDeal;

    public final LayoutServerErrorBinding serverErrorView;

    /** Inflates and binds the block deals list (fragment_block_deal). */
    public static PagedHeaderListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.fragment_block_deal, parent, false);
        // Attachment happens before the lookups, so if a lookup then fails, the root is already in
        // parent when inflate throws.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // id follows each lookup, so the message names whichever of the three views was absent
        // first.
        int id = R.id.idNoDataExist;
        View noData = ViewUtils.findChildViewById(rootView, id);
        if (noData != null) {
            id = R.id.idRvBlockDeal;
            RecyclerView list = ViewUtils.findChildViewById(rootView, id);
            if (list != null) {
                id = R.id.serverErrorView;
                View serverError = ViewUtils.findChildViewById(rootView, id);
                if (serverError != null) {
                    // ContainerBinding.bind and the root cast both require LinearLayouts; any
                    // other type throws ClassCastException.
                    return new PagedHeaderListBinding((LinearLayout) rootView, ContainerBinding.bind(noData), list,
                            LayoutServerErrorBinding.bind(serverError));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

}
