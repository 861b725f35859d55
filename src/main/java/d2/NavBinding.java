/*
 * Holds the NAV page's header and web view, passed in already found; it does no lookup itself.
 */
package d2;

import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.screener.ui.CompanyHeaderBinding;

/**
 * The app's binding of the NAV page (layout fragment_nav, NavFragment) under the name the code
 * gives it: the page header and the web view. NavFragment looks the views up itself.
 */
public final class NavBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CompanyHeaderBinding header;

    @NonNull
    public final WebView idNavWebView;

    /** The trailing int is the caller's; nothing reads it. */
    public NavBinding(@NonNull LinearLayout rootView, @NonNull CompanyHeaderBinding header,
            @NonNull WebView idNavWebView, int unused) {
        this.rootView = rootView;
        this.header = header;
        this.idNavWebView = idNavWebView;
    }

    /**
     * The outer LinearLayout, the page's content view.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
