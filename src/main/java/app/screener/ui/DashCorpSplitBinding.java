/*
 * Inflates or binds the split/bonus page and keeps the header binding, the banner frame, two title
 * views and the web view. Both inflate overloads end in bind. The three-argument one always
 * inflates unattached and adds the view to the parent itself, so bind always receives the layout's
 * own root. bind then checks the children in a fixed order: header, banner, tab line, title, web
 * view. It throws for the first one it cannot find, so a built holder never has a null field.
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
 * The views of the split and bonus tabs (layout dash_corp_split_fragment, DashCorpSplitFragment,
 * CorpBonusFragment): the page header, the banner frame, the title views and the web view.
 */
public final class DashCorpSplitBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CompanyHeaderBinding header;

    @NonNull
    public final FrameLayout idFlBannerAds;

    @NonNull
    public final View idTabViewLine;

    @NonNull
    public final View idViewTitle;

    @NonNull
    public final WebView idWebQuarters;

    /**
     * The constructor checks nothing. Callers that skip bind must pass real views themselves.
     */
    public DashCorpSplitBinding(@NonNull RelativeLayout rootView, @NonNull CompanyHeaderBinding header, @NonNull FrameLayout idFlBannerAds, @NonNull View idTabViewLine, @NonNull View idViewTitle, @NonNull WebView idWebQuarters) {
        this.rootView = rootView;
        this.header = header;
        this.idFlBannerAds = idFlBannerAds;
        this.idTabViewLine = idTabViewLine;
        this.idViewTitle = idViewTitle;
        this.idWebQuarters = idWebQuarters;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DashCorpSplitBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment. The inflated root gets no layout params from a
        // parent, and the caller places the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashCorpSplitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false and then calling addView means the inflater returns the layout's
        // own root rather than parent. bind and its RelativeLayout cast therefore see the right
        // view, while parent, when given, still supplies the layout params.
        View root = inflater.inflate(R.layout.dash_corp_split_fragment, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, and parent must then be non-null, or this
            // call throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view by its id; the message names the first one that is missing. */
    @NonNull
    public static DashCorpSplitBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block to the throw, with id holding the id
        // that was not found. For example, a layout without the title view ends with id equal to
        // R.id.idViewTitle.
        missingId: {
            id = R.id.header;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // The header is bound before the other four lookups. A later missing view still
            // throws, and the header binding is discarded.
            CompanyHeaderBinding header = CompanyHeaderBinding.bind(headerView);
            id = R.id.idFlBannerAds;
            FrameLayout idFlBannerAds = ViewBindings.findChildViewById(rootView, id);
            if (idFlBannerAds == null) {
                break missingId;
            }
            id = R.id.idTabViewLine;
            View idTabViewLine = ViewBindings.findChildViewById(rootView, id);
            if (idTabViewLine == null) {
                break missingId;
            }
            id = R.id.idViewTitle;
            View idViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (idViewTitle == null) {
                break missingId;
            }
            id = R.id.idWebQuarters;
            WebView idWebQuarters = ViewBindings.findChildViewById(rootView, id);
            if (idWebQuarters == null) {
                break missingId;
            }
            // The root is cast only after every child is found, so a missing child is reported
            // before a wrong root type.
            return new DashCorpSplitBinding((RelativeLayout) rootView, header, idFlBannerAds, idTabViewLine, idViewTitle, idWebQuarters);
        }
        // getResourceName turns the int id into its "package:type/name" form for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
