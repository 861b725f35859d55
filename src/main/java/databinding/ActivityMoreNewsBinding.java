/*
 * Finds and holds the views of the news feed screen: the banner container, the company header and
 * the news list. inflate creates the layout and passes its root to bind. bind looks up each view
 * by id in a fixed order and fails with the resource name of the first missing one. The
 * constructor is private, so every instance comes from bind and has all three views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.screener.ui.CompanyHeaderBinding;
import com.dalrotra.fundamentalscreener.R;

/**
 * The views of the app's own news feed (layout activity_more_news, MoreNewsActivity).
 */
public final class ActivityMoreNewsBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout adContainerView;

    @NonNull
    public final CompanyHeaderBinding header;

    @NonNull
    public final RecyclerView idRvNews;

    private ActivityMoreNewsBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adContainerView, @NonNull CompanyHeaderBinding header, @NonNull RecyclerView idRvNews) {
        this.rootView = rootView;
        this.adContainerView = adContainerView;
        this.header = header;
        this.idRvNews = idRvNews;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMoreNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from one and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMoreNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToParent false and added afterwards, so the parent still supplies
        // layout params while bind receives the root itself; attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_more_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view by its id; the message names the first one that is missing. */
    @NonNull
    public static ActivityMoreNewsBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being looked up, so a break leaves it on the missing view. For
        // example, if the header is absent, id is R.id.header and the message names it.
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
            // The header is bound through CompanyHeaderBinding before idRvNews is looked up, so a
            // fault inside the header surfaces first.
            CompanyHeaderBinding header = CompanyHeaderBinding.bind(headerView);
            id = R.id.idRvNews;
            RecyclerView idRvNews = ViewBindings.findChildViewById(rootView, id);
            if (idRvNews == null) {
                break missingId;
            }
            // The root must be a RelativeLayout, or this cast throws.
            return new ActivityMoreNewsBinding((RelativeLayout) rootView, adContainerView, header, idRvNews);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
