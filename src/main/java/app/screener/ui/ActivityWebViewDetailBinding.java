/*
 * Gives typed access to this screen's banner container, header, progress bar and five web views.
 * inflate builds the layout and gives its root to bind, which looks the views up in a fixed order
 * and wraps the header in CompanyHeaderBinding. bind builds the holder only when every lookup has
 * succeeded; otherwise it throws with the resource name of the first view not found.
 */
package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.fundamentalscreener.R;

/**
 * The views of a stock's screener.in page (layout activity_web_view_detail, WebViewDetailActivity): the
 * page itself (webView), the web views its sections are shown in, the progress bar and the banner
 * container.
 */
public final class ActivityWebViewDetailBinding {
    /**
     * Private; exposed through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout adContainerView;

    @NonNull
    public final WebView consWebView;

    @NonNull
    public final WebView fallbackWebView;

    @NonNull
    public final CompanyHeaderBinding header;

    @NonNull
    public final WebView idWebQuarters;

    @NonNull
    public final WebView profitLossWebView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView webView;

    /**
     * Private; bind fills every parameter, in the same order as its lookups.
     */
    private ActivityWebViewDetailBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adContainerView, @NonNull WebView consWebView, @NonNull WebView fallbackWebView, @NonNull CompanyHeaderBinding header, @NonNull WebView idWebQuarters, @NonNull WebView profitLossWebView, @NonNull ProgressBar progressBar, @NonNull WebView webView) {
        this.rootView = rootView;
        this.adContainerView = adContainerView;
        this.consWebView = consWebView;
        this.fallbackWebView = fallbackWebView;
        this.header = header;
        this.idWebQuarters = idWebQuarters;
        this.profitLossWebView = profitLossWebView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebViewDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebViewDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Never attached during inflate, so bind gets this layout's root rather than parent; the
        // optional addView does the attaching.
        View root = inflater.inflate(R.layout.activity_web_view_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view by its id; the message names the first one that is missing. */
    @NonNull
    public static ActivityWebViewDetailBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress; every break leaves it on the failing view for the
        // message after the block.
        missingId: {
            // The order here sets which view is reported when several are absent: the first in
            // this order wins.
            id = R.id.adContainerView;
            FrameLayout adContainerView = ViewBindings.findChildViewById(rootView, id);
            if (adContainerView == null) {
                break missingId;
            }
            id = R.id.consWebView;
            WebView consWebView = ViewBindings.findChildViewById(rootView, id);
            if (consWebView == null) {
                break missingId;
            }
            id = R.id.fallbackWebView;
            WebView fallbackWebView = ViewBindings.findChildViewById(rootView, id);
            if (fallbackWebView == null) {
                break missingId;
            }
            id = R.id.header;
            // The header is the one view found untyped; CompanyHeaderBinding.bind gives it its
            // typed form before the lookups go on.
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            CompanyHeaderBinding header = CompanyHeaderBinding.bind(headerView);
            id = R.id.idWebQuarters;
            WebView idWebQuarters = ViewBindings.findChildViewById(rootView, id);
            if (idWebQuarters == null) {
                break missingId;
            }
            id = R.id.profitLossWebView;
            WebView profitLossWebView = ViewBindings.findChildViewById(rootView, id);
            if (profitLossWebView == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // Only reached after all eight lookups; the root must be a RelativeLayout for the
            // cast.
            return new ActivityWebViewDetailBinding((RelativeLayout) rootView, adContainerView, consWebView, fallbackWebView, header, idWebQuarters, profitLossWebView, progressBar, webView);
        }
        // Example: with consWebView and fallbackWebView present but no header, the fourth lookup
        // breaks and the message names the header id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
