/*
 * Binds a row of three texts (name, price and rate) under a LinearLayout root. bind checks them in
 * that order and throws a NullPointerException naming the first id it cannot find; it works on an
 * already inflated root and inflates nothing.
 */
package app.screener.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrotra.fundamentalscreener.R;

import app.util.ViewUtils;

public final class QuoteRowBinding {
    public final TextView nameText;

    public final TextView priceText;

    public final TextView rateText;

    public final LinearLayout root;

    /**
     * Performs no checks; bind calls it only after all three texts have been found.
     */
    public QuoteRowBinding(LinearLayout root,
                           TextView nameText,
                           TextView priceText,
                           TextView rateText) {
        this.root = root;
        this.nameText = nameText;
        this.priceText = priceText;
        this.rateText = rateText;
    }

    /** Binds one shareholder row (layout rv_share_holder_child). */
    public static QuoteRowBinding bind(View rootView) {
        int id = R.id.nameText;
        TextView nameText = ViewUtils.findChildViewById(rootView, id);
        if (nameText != null) {
            id = R.id.priceText;
            TextView priceText = ViewUtils.findChildViewById(rootView, id);
            if (priceText != null) {
                id = R.id.rateText;
                TextView rateText = ViewUtils.findChildViewById(rootView, id);
                if (rateText != null) {
                    // Throws ClassCastException if the given rootView is not a LinearLayout.
                    return new QuoteRowBinding((LinearLayout) rootView, nameText, priceText, rateText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

}
