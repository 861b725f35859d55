/*
 * Binds an already inflated buy-back page. It finds the header child and wraps it in its own
 * CompanyHeaderBinding, then finds the web view and builds the holder. There is no inflate method,
 * so the caller inflates the layout and passes its root, which must be a RelativeLayout for the
 * cast in bind. The one web view is published three times: as idWebQuarters, sideView and webView.
 */
package app.screener.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.fundamentalscreener.R;

/**
 * The views of the buy-back tab (layout dash_corp_buy_back_fragment, BuyBackFragment): the page
 * header and the web view, which the page clients also read as sideView and webView.
 */
public final class BuyBackBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CompanyHeaderBinding header;

    @NonNull
    public final WebView idWebQuarters;

    @NonNull
    public final WebView sideView;

    @NonNull
    public final WebView webView;

    /**
     * Private, so bind is the only way to get an instance, and every field has passed its lookup.
     */
    private BuyBackBinding(@NonNull RelativeLayout rootView, @NonNull CompanyHeaderBinding header, @NonNull WebView idWebQuarters) {
        this.rootView = rootView;
        this.header = header;
        this.idWebQuarters = idWebQuarters;
        // All three WebView fields are one object. Loading a page through sideView or webView
        // changes what idWebQuarters shows.
        this.sideView = idWebQuarters;
        this.webView = idWebQuarters;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /** Looks up each view by its id; the message names the first one that is missing. */
    @NonNull
    public static BuyBackBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this labeled block, past the return, to the throw below.
        // At that point id still holds the id that was last tried.
        missingId: {
            id = R.id.header;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // The header is wrapped before the web view is looked up. If the web view is then
            // absent, the header binding is simply dropped and the exception names idWebQuarters.
            CompanyHeaderBinding header = CompanyHeaderBinding.bind(headerView);
            id = R.id.idWebQuarters;
            WebView idWebQuarters = ViewBindings.findChildViewById(rootView, id);
            if (idWebQuarters == null) {
                break missingId;
            }
            // The root is cast only after both children are found. A root that is not a
            // RelativeLayout fails here with a ClassCastException, not the missing-view message.
            return new BuyBackBinding((RelativeLayout) rootView, header, idWebQuarters);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
