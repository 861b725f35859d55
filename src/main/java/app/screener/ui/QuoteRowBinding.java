package app.screener.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one quote row: the root, the name, the price and the rate text views.
 */
public final class QuoteRowBinding {
    public final TextView nameText;

    public final TextView priceText;

    public final TextView rateText;

    public final LinearLayout root;

    public QuoteRowBinding(LinearLayout root,
                           TextView nameText,
                           TextView priceText,
                           TextView rateText) {
        this.root = root;
        this.nameText = nameText;
        this.priceText = priceText;
        this.rateText = rateText;
    }

}
