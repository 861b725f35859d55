/*
 * Binds an already inflated FII/DII category row. It finds the row container, the plus/minus icon,
 * the title and the value under the given root, and then builds the holder. Lookups are nested,
 * and id is updated before each one, so the exception names the first child that is absent. The
 * caller inflates the row and must pass a LinearLayout root.
 */
package app.screener.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalrotra.fundamentalscreener.R;

import app.util.ViewUtils;

/**
 * Holds the views of one FII/DII category row (rv_daily_fii_dii_parent): the tappable row with its
 * plus/minus icon, name and value.
 */
public final class FiiDiiParentBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView icon;

    /** The plus/minus icon again, as the expand listener names it. */
    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView value;

    /**
     * The constructor checks nothing. Only bind verifies that the four children exist.
     */
    public FiiDiiParentBinding(@NonNull LinearLayout root, @NonNull LinearLayout container, @NonNull ImageView icon,
                               @NonNull TextView label, @NonNull TextView value) {
        this.root = root;
        this.container = container;
        this.icon = icon;
        // icon and arrowIcon are one ImageView. Swapping the image through either name changes the
        // same view.
        this.arrowIcon = icon;
        this.label = label;
        this.value = value;
    }

    @NonNull
    public static FiiDiiParentBinding bind(@NonNull View view) {
        // For example, if the title view is absent, id has just been set to R.id.idTvParentTitle,
        // and that is the name in the exception.
        int id = R.id.idLLParentView;
        LinearLayout container = ViewUtils.findChildViewById(view, id);
        if (container != null) {
            id = R.id.idIvPlusMinus;
            ImageView icon = ViewUtils.findChildViewById(view, id);
            if (icon != null) {
                id = R.id.idTvParentTitle;
                TextView label = ViewUtils.findChildViewById(view, id);
                if (label != null) {
                    id = R.id.idTvParentValue;
                    TextView value = ViewUtils.findChildViewById(view, id);
                    if (value != null) {
                        // The root is cast only after all four children are found. A root of
                        // another type fails with a ClassCastException instead.
                        return new FiiDiiParentBinding((LinearLayout) view, container, icon, label, value);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
