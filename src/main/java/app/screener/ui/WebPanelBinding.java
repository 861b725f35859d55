/*
 * Inflates activity_web_view and binds its banner container, included company header, web
 * container and WebView. Instead of nested checks, inflate walks an array of ids in order, stores
 * each found view at the same index and throws on the first missing one. The casts afterwards rely
 * on that index pairing.
 */
package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.dalrotra.fundamentalscreener.R;

/**
 * Holds a web panel with a shared company header, and the root.
 */
public final class WebPanelBinding {
    public final FrameLayout container;

    public final CompanyHeaderBinding header;

    public final FrameLayout webContainer;

    public final WebView webView;

    /** The banner container again, under its layout id, and the root (layout activity_web_view). */
    public final FrameLayout adContainerView;

    /**
     * Private, so code outside the class reads the root through getRoot.
     */
    private final RelativeLayout root;

    public WebPanelBinding(RelativeLayout root, FrameLayout container, CompanyHeaderBinding header, FrameLayout webContainer, WebView webView) {
        this.container = container;
        this.header = header;
        this.webContainer = webContainer;
        this.webView = webView;
        this.adContainerView = container;
        this.root = root;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /** Inflates activity_web_view (WebViewActivity); the message names the first missing view. */
    public static WebPanelBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_web_view, null, false);
        // The order matters: indexes 0 to 3 are cast below to FrameLayout, header, FrameLayout and
        // WebView, so reordering the ids without reordering the casts breaks them.
        int[] ids = {R.id.adContainerView, R.id.header, R.id.webContainer, R.id.webView};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Uses the androidx ViewBindings lookup rather than ViewUtils; a null result counts as
            // missing, and the loop stops at the first one.
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // CompanyHeaderBinding.bind can still throw if the included header is incomplete or is not
        // a RelativeLayout.
        return new WebPanelBinding((RelativeLayout) view, (FrameLayout) views[0],
                CompanyHeaderBinding.bind(views[1]), (FrameLayout) views[2], (WebView) views[3]);
    }

}
