/*
 * Binds the bulk-deal screen: a no-data container, the deal list and a server-error view. bind
 * looks up the three children in order and wraps the no-data view in ContainerBinding and the
 * error view in LayoutServerErrorBinding. It then casts the root to LinearLayout and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.screener.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.LayoutServerErrorBinding;
import com.dalrotra.fundamentalscreener.R;

import app.util.ViewUtils;

public final class HeaderListRefBinding {
   public final ContainerBinding header;

    public final RecyclerView recyclerView;

    public final LayoutServerErrorBinding stateView;

    public HeaderListRefBinding(LinearLayout root, ContainerBinding header, RecyclerView recyclerView, LayoutServerErrorBinding stateView, int variant) {
        this.root = root;
        this.header = header;
        this.recyclerView = recyclerView;
        this.stateView = stateView;
        this.idNoDataExist = header;
        this.idRvBulkDeal = recyclerView;
        this.serverErrorView = stateView;
    }

    /** The root of the layout. */
    public final LinearLayout root;

    /** The header, list and state view again, under the ids of the fragment_bulk_deal layout. */
    public final ContainerBinding idNoDataExist;

    public final RecyclerView idRvBulkDeal;

    public final LayoutServerErrorBinding serverErrorView;

    /** Binds a layout holding idNoDataExist, idRvBulkDeal and serverErrorView (fragment_bulk_deal). */
    public static HeaderListRefBinding bind(View rootView) {
        // The same id variable is passed to each lookup and is left at the failing id, so the
        // exception names the first missing view.
        int id = R.id.idNoDataExist;
        View noData = ViewUtils.findChildViewById(rootView, id);
        if (noData != null) {
            id = R.id.idRvBulkDeal;
            RecyclerView list = ViewUtils.findChildViewById(rootView, id);
            if (list != null) {
                id = R.id.serverErrorView;
                View serverError = ViewUtils.findChildViewById(rootView, id);
                if (serverError != null) {
                    // ContainerBinding.bind throws ClassCastException if idNoDataExist is not a
                    // LinearLayout, and the root cast does the same if rootView is not one.
                    return new HeaderListRefBinding((LinearLayout) rootView, ContainerBinding.bind(noData), list,
                            LayoutServerErrorBinding.bind(serverError), 0);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
