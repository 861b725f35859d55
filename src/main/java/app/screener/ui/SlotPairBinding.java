/*
 * Binds a screen whose header is a period-chip list, whose body is a data list and whose footer is
 * a server-error view, held in loosely typed slots. bind looks up the three ids in order and wraps
 * only the footer in LayoutServerErrorBinding. The getters cast the slots back to their concrete
 * types.
 */
package app.screener.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrotra.fundamentalscreener.R;
import com.google.android.gms.internal.ads.LayoutServerErrorBinding;

import app.util.ViewUtils;

public final class SlotPairBinding {
    public final ViewGroup container;

    /**
     * Object-typed; bind stores the idRvDuration RecyclerView here, so readers must cast it
     * themselves.
     */
    public final Object headerBinding;

    public final ViewGroup bodyContainer;

    public final Object footerBinding;

   public SlotPairBinding(ViewGroup container, Object headerBinding, ViewGroup bodyContainer, Object footerBinding) {
        this.container = container;
        this.headerBinding = headerBinding;
        this.bodyContainer = bodyContainer;
        this.footerBinding = footerBinding;
    }

    /**
     * Binds the top losers screen (fragment_losers_gainer_stocks): the period chips as the header,
     * the list as the body and the server-error view as the footer.
     */
    public static SlotPairBinding bind(View view) {
        int id = R.id.idRvDuration;
        RecyclerView idRvDuration = ViewUtils.findChildViewById(view, id);
        if (idRvDuration != null) {
            id = R.id.idRvNewsData;
            RecyclerView idRvNewsData = ViewUtils.findChildViewById(view, id);
            if (idRvNewsData != null) {
                id = R.id.serverErrorView;
                View serverErrorView = ViewUtils.findChildViewById(view, id);
                if (serverErrorView != null) {
                    return new SlotPairBinding((ViewGroup) view, idRvDuration, idRvNewsData, LayoutServerErrorBinding.bind(serverErrorView));
                }
            }
        }
        // id names the first of the three lookups that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * bind casts the root only to ViewGroup, so this cast succeeds only when the bound root is a
     * LinearLayout and otherwise throws ClassCastException here.
     */
    public LinearLayout getRoot() {
        return (LinearLayout) container;
    }

    /**
     * bind always stores the idRvNewsData RecyclerView in bodyContainer, so this cast succeeds for
     * bindings made by bind.
     */
    public RecyclerView getIdRvNewsData() {
        return (RecyclerView) bodyContainer;
    }

    /**
     * footerBinding holds the LayoutServerErrorBinding that bind created; an object of another
     * type passed to the constructor makes this cast throw ClassCastException.
     */
    public LayoutServerErrorBinding getServerErrorView() {
        return (LayoutServerErrorBinding) footerBinding;
    }
}
