/*
 * Gives typed access to the About us screen's views. inflate builds the layout detached, or
 * attached to a given parent, and passes it to bind. bind finds each view under the root, wraps
 * the header in CompanyHeaderBinding and only then builds the holder, so a holder always has every
 * view. A missing view aborts with a NullPointerException naming its resource.
 */
package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.fundamentalscreener.R;

/**
 * The views of the About us screen (layout about_us, AboutUsActivity): the about text, the list of
 * apps, the feedback and rating rows and the banner container.
 */
public final class AboutUsBinding {
    /**
     * Kept private; callers reach the root through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout adContainerView;

    @NonNull
    public final CompanyHeaderBinding header;

    @NonNull
    public final LinearLayout idLLAbout;

    @NonNull
    public final TextView idTvRating;

    @NonNull
    public final TextView idTvSendFeedback;

    @NonNull
    public final RecyclerView rvApps;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only way to get an instance.
     */
    private AboutUsBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adContainerView, @NonNull CompanyHeaderBinding header, @NonNull LinearLayout idLLAbout, @NonNull TextView idTvRating, @NonNull TextView idTvSendFeedback, @NonNull RecyclerView rvApps, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.adContainerView = adContainerView;
        this.header = header;
        this.idLLAbout = idLLAbout;
        this.idTvRating = idTvRating;
        this.idTvSendFeedback = idTvSendFeedback;
        this.rvApps = rvApps;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout attributes yield no layout params and the view is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated unattached; attaching is done by addView, so bind receives the layout's
        // own root, not parent.
        View root = inflater.inflate(R.layout.about_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view by its id; the message names the first one that is missing. */
    @NonNull
    public static AboutUsBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so on a break it still holds the id that failed and the
        // code after the block can name it.
        missingId: {
            id = R.id.adContainerView;
            FrameLayout adContainerView = ViewBindings.findChildViewById(rootView, id);
            if (adContainerView == null) {
                break missingId;
            }
            id = R.id.header;
            // Kept as a plain View and handed to CompanyHeaderBinding.bind, which gives the typed
            // header.
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            CompanyHeaderBinding header = CompanyHeaderBinding.bind(headerView);
            id = R.id.idLLAbout;
            LinearLayout idLLAbout = ViewBindings.findChildViewById(rootView, id);
            if (idLLAbout == null) {
                break missingId;
            }
            id = R.id.idTvRating;
            TextView idTvRating = ViewBindings.findChildViewById(rootView, id);
            if (idTvRating == null) {
                break missingId;
            }
            id = R.id.idTvSendFeedback;
            TextView idTvSendFeedback = ViewBindings.findChildViewById(rootView, id);
            if (idTvSendFeedback == null) {
                break missingId;
            }
            id = R.id.rvApps;
            RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
            if (rvApps == null) {
                break missingId;
            }
            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Reached only when all eight lookups succeeded; the root must be a RelativeLayout or
            // the cast throws.
            return new AboutUsBinding((RelativeLayout) rootView, adContainerView, header, idLLAbout, idTvRating, idTvSendFeedback, rvApps, tvContent, tvTitle);
        }
        // Example: if rvApps is absent, the first five lookups pass, the sixth breaks out, and the
        // message ends with the rvApps resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
