/*
 * Gives typed access to one app-list row's views. There is no inflate here, so the row's view must
 * already exist and be passed to bind. bind finds the icon, the two row layouts and the two texts,
 * and throws with the resource name of the first one absent.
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
 * One row of the About us app list (layout rv_app_list): an app, or the "view all apps" row.
 */
public final class AppItemBinding {
    /**
     * Private; read through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAppIcon;

    @NonNull
    public final LinearLayout llApp;

    @NonNull
    public final LinearLayout llViewAllApps;

    @NonNull
    public final TextView tvAppDesc;

    @NonNull
    public final TextView tvAppTitle;

    /**
     * Only bind constructs it, after all five views are found.
     */
    private AppItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAppIcon, @NonNull LinearLayout llApp, @NonNull LinearLayout llViewAllApps, @NonNull TextView tvAppDesc, @NonNull TextView tvAppTitle) {
        this.rootView = rootView;
        this.ivAppIcon = ivAppIcon;
        this.llApp = llApp;
        this.llViewAllApps = llViewAllApps;
        this.tvAppDesc = tvAppDesc;
        this.tvAppTitle = tvAppTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Looks up each view by its id; the message names the first one that is missing. */
    @NonNull
    public static AppItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so a break leaves id naming the missing view.
        missingId: {
            id = R.id.ivAppIcon;
            ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAppIcon == null) {
                break missingId;
            }
            id = R.id.llApp;
            LinearLayout llApp = ViewBindings.findChildViewById(rootView, id);
            if (llApp == null) {
                break missingId;
            }
            id = R.id.llViewAllApps;
            LinearLayout llViewAllApps = ViewBindings.findChildViewById(rootView, id);
            if (llViewAllApps == null) {
                break missingId;
            }
            id = R.id.tvAppDesc;
            TextView tvAppDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvAppDesc == null) {
                break missingId;
            }
            id = R.id.tvAppTitle;
            TextView tvAppTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAppTitle == null) {
                break missingId;
            }
            // The row's root must be a LinearLayout, or this cast fails.
            return new AppItemBinding((LinearLayout) rootView, ivAppIcon, llApp, llViewAllApps, tvAppDesc, tvAppTitle);
        }
        // Example: a row layout lacking llViewAllApps passes ivAppIcon and llApp, breaks on the
        // third lookup, and the message names llViewAllApps.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
