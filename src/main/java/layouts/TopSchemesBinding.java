package layouts;

import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.screener.ui.CompanyHeaderBinding;

/**
 * The views of the top SIP schemes page (layout fragment_top_schemas, TopSchemesFragment): the
 * page header and the web view. TopSchemesFragment looks the views up itself.
 */
public final class TopSchemesBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CompanyHeaderBinding header;

    @NonNull
    public final WebView webView;

    public TopSchemesBinding(@NonNull LinearLayout rootView, @NonNull CompanyHeaderBinding header,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.header = header;
        this.webView = webView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
