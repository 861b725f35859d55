package app.screener.ui;

import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Holds a web panel with a shared company header. The root parameter is not stored.
 */
public final class WebPanelBinding {
    public final FrameLayout container;

    public final CompanyHeaderBinding header;

    public final FrameLayout webContainer;

    public final WebView webView;

    public WebPanelBinding(RelativeLayout root, FrameLayout container, CompanyHeaderBinding header, FrameLayout webContainer, WebView webView) {
        this.container = container;
        this.header = header;
        this.webContainer = webContainer;
        this.webView = webView;
    }

}
