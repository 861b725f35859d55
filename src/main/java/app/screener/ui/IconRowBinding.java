package app.screener.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds one icon row. Note that the constructor takes the icon first, ahead of the container.
 */
public final class IconRowBinding {
    public final LinearLayout container;

    public final ImageView icon;

    public final RelativeLayout root;

    public final TextView label;

    public IconRowBinding(ImageView icon, LinearLayout container, RelativeLayout root, TextView label) {
        this.container = container;
        this.icon = icon;
        this.root = root;
        this.label = label;
    }


}
