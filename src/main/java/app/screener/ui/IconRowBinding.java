/*
 * Binds a category row made of a container, an icon and a label under a RelativeLayout root. bind
 * checks container, icon and label in that order and throws a NullPointerException naming the
 * first id it cannot find.
 */
package app.screener.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrotra.fundamentalscreener.R;

import app.util.ViewUtils;

public final class IconRowBinding {
    public final LinearLayout container;

    public final ImageView icon;

    public final RelativeLayout root;

    public final TextView label;

    /** The icon again, under the name the section toggle uses. */
    public final ImageView arrowIcon;

    /**
     * The parameter order (icon before container) differs from the field order, and bind passes
     * its arguments to match it.
     */
    public IconRowBinding(ImageView icon, LinearLayout container, RelativeLayout root, TextView label) {
        this.container = container;
        this.icon = icon;
        this.root = root;
        this.label = label;
        this.arrowIcon = icon;
    }

    /** Binds a shareholding category row (layout rv_share_holder_parent). */
    public static IconRowBinding bind(View rootView) {
        int id = R.id.container;
        LinearLayout container = ViewUtils.findChildViewById(rootView, id);
        if (container != null) {
            id = R.id.icon;
            ImageView icon = ViewUtils.findChildViewById(rootView, id);
            if (icon != null) {
                id = R.id.label;
                TextView label = ViewUtils.findChildViewById(rootView, id);
                if (label != null) {
                    // The root cast throws ClassCastException if the given rootView is not a
                    // RelativeLayout, even after all three lookups have succeeded.
                    return new IconRowBinding(icon, container, (RelativeLayout) rootView, label);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }


}
