/*
 * Inflates the load-more footer row from item_progress, a FrameLayout that holds one ProgressBar.
 * The two-argument inflate checks that the bar exists and throws a NullPointerException naming it
 * if not. The three-argument form calls it and adds the root to the parent only when asked.
 */
package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.dalrotra.fundamentalscreener.R;

import app.util.ViewUtils;

public final class ProgressItemBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ProgressBar progressBar;

    public ProgressItemBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loadMoreProgress) {
        this.root = rootView;
        this.progressBar = loadMoreProgress;
    }

    /** The inflate of generated bindings: inflates, then adds the row to the parent if asked. */
    public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflation here is always detached, so the addView below is the only point in this method
        // where the row can gain a parent.
        ProgressItemBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.root);
        }
        return binding;
    }

    public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_progress, parent, false);

        // Only one view is required, so the error path uses R.id.loadMoreProgress directly instead
        // of tracking an id variable.
        ProgressBar loadMoreProgress = ViewUtils.findChildViewById(view, R.id.loadMoreProgress);
        if (loadMoreProgress == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.loadMoreProgress)));
        }

        // Throws ClassCastException if the root of item_progress is not a FrameLayout.
        return new ProgressItemBinding((FrameLayout) view, loadMoreProgress);
    }
}
