/*
 * Gathers the views of the More tab. Unlike the helper-based bindings, bind resolves each child
 * inline inside a labeled block. Each step first stores its id in id; a null result breaks out of
 * the block to the code after it, which turns that stored id into the error message. Only when
 * every view is found does the block return a new binding, so callers never receive one with null
 * fields. The constructor is private, which makes bind the only way to create one.
 */
package app.screener.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.fundamentalscreener.R;

/**
 * The views of the More tab (layout fragment_more, MoreFragment): one row per destination, the theme
 * row with its icon, the notification prompt and the version label.
 */
public final class FragmentMoreBinding {
    /**
     * Kept private and exposed only through getRoot, unlike the public view fields below.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Header include, wrapped with CompanyHeaderBinding only after its own null check has passed.
     */
    @NonNull
    public final CompanyHeaderBinding header;

    @NonNull
    public final TextView idAllowNoti;

    @NonNull
    public final ImageView idIvTheme;

    /**
     * Typed as a plain View, so only View methods such as visibility are available on it without a
     * cast.
     */
    @NonNull
    public final View idViewNoti;

    @NonNull
    public final LinearLayout idllUiMode;

    @NonNull
    public final LinearLayout llAbout;

    @NonNull
    public final LinearLayout llDisclaimer;

    @NonNull
    public final LinearLayout llFeedback;

    @NonNull
    public final LinearLayout llNav;

    @NonNull
    public final LinearLayout llNews;

    @NonNull
    public final LinearLayout llTopSchemas;

    @NonNull
    public final TextView tvVersion;

    private FragmentMoreBinding(@NonNull LinearLayout rootView, @NonNull CompanyHeaderBinding header, @NonNull TextView idAllowNoti, @NonNull ImageView idIvTheme, @NonNull View idViewNoti, @NonNull LinearLayout idllUiMode, @NonNull LinearLayout llAbout, @NonNull LinearLayout llDisclaimer, @NonNull LinearLayout llFeedback, @NonNull LinearLayout llNav, @NonNull LinearLayout llNews, @NonNull LinearLayout llTopSchemas, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.header = header;
        this.idAllowNoti = idAllowNoti;
        this.idIvTheme = idIvTheme;
        this.idViewNoti = idViewNoti;
        this.idllUiMode = idllUiMode;
        this.llAbout = llAbout;
        this.llDisclaimer = llDisclaimer;
        this.llFeedback = llFeedback;
        this.llNav = llNav;
        this.llNews = llNews;
        this.llTopSchemas = llTopSchemas;
        this.tvVersion = tvVersion;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Looks up each view by its id; the message names the first one that is missing. */
    @NonNull
    public static FragmentMoreBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. After a break it still names the view that
        // failed: if llNews is missing, id was just set to R.id.llNews, the remaining lookups are
        // skipped, and the message names llNews.
        int id;
        missingId: {
            id = R.id.header;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // A failure inside CompanyHeaderBinding.bind is not caught here; it leaves bind
            // directly rather than through the missing-id path.
            CompanyHeaderBinding header = CompanyHeaderBinding.bind(headerView);
            id = R.id.idAllowNoti;
            TextView idAllowNoti = ViewBindings.findChildViewById(rootView, id);
            if (idAllowNoti == null) {
                break missingId;
            }
            id = R.id.idIvTheme;
            ImageView idIvTheme = ViewBindings.findChildViewById(rootView, id);
            if (idIvTheme == null) {
                break missingId;
            }
            id = R.id.idViewNoti;
            View idViewNoti = ViewBindings.findChildViewById(rootView, id);
            if (idViewNoti == null) {
                break missingId;
            }
            id = R.id.idllUiMode;
            LinearLayout idllUiMode = ViewBindings.findChildViewById(rootView, id);
            if (idllUiMode == null) {
                break missingId;
            }
            id = R.id.llAbout;
            LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
            if (llAbout == null) {
                break missingId;
            }
            id = R.id.llDisclaimer;
            LinearLayout llDisclaimer = ViewBindings.findChildViewById(rootView, id);
            if (llDisclaimer == null) {
                break missingId;
            }
            id = R.id.llFeedback;
            LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
            if (llFeedback == null) {
                break missingId;
            }
            id = R.id.llNav;
            LinearLayout llNav = ViewBindings.findChildViewById(rootView, id);
            if (llNav == null) {
                break missingId;
            }
            id = R.id.llNews;
            LinearLayout llNews = ViewBindings.findChildViewById(rootView, id);
            if (llNews == null) {
                break missingId;
            }
            id = R.id.llTopSchemas;
            LinearLayout llTopSchemas = ViewBindings.findChildViewById(rootView, id);
            if (llTopSchemas == null) {
                break missingId;
            }
            id = R.id.tvVersion;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }
            // Reached only when all twelve lookups succeeded; the root cast to LinearLayout can
            // still throw ClassCastException.
            return new FragmentMoreBinding((LinearLayout) rootView, header, idAllowNoti, idIvTheme, idViewNoti, idllUiMode, llAbout, llDisclaimer, llFeedback, llNav, llNews, llTopSchemas, tvVersion);
        }
        // Only a break reaches this point, so id is always one that was set just before a failed
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
