/*
 * Gives typed access to the web-article screen's banner container, header and web view. inflate
 * builds the layout and passes the root to bind. bind resolves the three views in that order,
 * wraps the header in CompanyHeaderBinding and throws with the resource name of the first one
 * absent.
 */
package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.fundamentalscreener.R;

/**
 * The views of a stock-news article shown in a web view (layout activity_stock_news_web_details,
 * StockNewsWebDetailsActivity).
 */
public final class ActivityStockNewsWebDetailsBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout adContainerView;

    @NonNull
    public final CompanyHeaderBinding header;

    @NonNull
    public final WebView webView;

    /**
     * Only bind calls this, once all three views are in hand.
     */
    private ActivityStockNewsWebDetailsBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adContainerView, @NonNull CompanyHeaderBinding header, @NonNull WebView webView) {
        this.rootView = rootView;
        this.adContainerView = adContainerView;
        this.header = header;
        this.webView = webView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStockNewsWebDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStockNewsWebDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is left to addView, so the returned view is always this layout's root.
        View root = inflater.inflate(R.layout.activity_stock_news_web_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view by its id; the message names the first one that is missing. */
    @NonNull
    public static ActivityStockNewsWebDetailsBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to the view it was looking
        // for.
        missingId: {
            id = R.id.adContainerView;
            FrameLayout adContainerView = ViewBindings.findChildViewById(rootView, id);
            if (adContainerView == null) {
                break missingId;
            }
            id = R.id.header;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            CompanyHeaderBinding header = CompanyHeaderBinding.bind(headerView);
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // The cast requires a RelativeLayout root.
            return new ActivityStockNewsWebDetailsBinding((RelativeLayout) rootView, adContainerView, header, webView);
        }
        // Example: without a webView in the layout, the first two lookups pass and the message
        // names the webView id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
