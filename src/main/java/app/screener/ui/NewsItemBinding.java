/*
 * Binds one row of the news feed. bind resolves each child inside a labeled block and records each
 * id before its lookup, so a null breaks out to the throw that names that id. Only a complete set
 * reaches the private constructor. There is no inflate method, so the caller inflates the row and
 * passes its root to bind.
 */
package app.screener.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.fundamentalscreener.R;

/**
 * One post of the app's news feed (layout rv_more_news_data, NewsAdapter3): its title, date, and
 * either its text or a grid of its photos.
 */
public final class NewsItemBinding {
    /** The row itself; NewsAdapter3 reads it under this name. */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final TextView dateView;

    /**
     * A list nested inside the row; it needs its own layout manager and adapter from the caller.
     */
    @NonNull
    public final RecyclerView photosView;

    @NonNull
    public final TextView titleView;

    private NewsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView contentView, @NonNull TextView dateView, @NonNull RecyclerView photosView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.dateView = dateView;
        this.photosView = photosView;
        this.titleView = titleView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Looks up each view by its id; the message names the first one that is missing. */
    @NonNull
    public static NewsItemBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; after a break it names the view that failed, for
        // example R.id.photosView when that list is absent.
        int id;
        missingId: {
            id = R.id.contentView;
            TextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.dateView;
            TextView dateView = ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) {
                break missingId;
            }
            id = R.id.photosView;
            RecyclerView photosView = ViewBindings.findChildViewById(rootView, id);
            if (photosView == null) {
                break missingId;
            }
            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // Reached only when all four lookups succeeded; a root that is not a LinearLayout
            // still fails here with ClassCastException.
            return new NewsItemBinding((LinearLayout) rootView, contentView, dateView, photosView, titleView);
        }
        // Only a break leads here, so id is always the one set just before the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
