/*
 * Inflates one row of the all-stocks list from rv_all_stocks and holds typed references to its
 * card and to its name, price, market-cap, platform and rate views. inflate looks up each required
 * child in a fixed order and records the id it is about to check. It builds the binding only when
 * every lookup returns non-null. The first miss ends the chain with a NullPointerException that
 * names that view's resource.
 */
package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotra.fundamentalscreener.R;

import app.util.ViewUtils;

public final class AllStocksBinding {
    /**
     * The card that wraps the row, found under the cvSME id.
     */
    public final CardView cardView;

    public final LinearLayout marketCapLayout;

    public final TextView marketCapText;

    public final TextView nameText;

    public final LinearLayout rateLayout;

    public final TextView platformText;

    public final TextView priceText;

    public final TextView rateArrow;

    public final TextView rateText;

    /**
     * The inflated row itself; inflate casts it to LinearLayout, so the root of rv_all_stocks must
     * be a LinearLayout or the cast throws ClassCastException.
     */
    public final LinearLayout root;

    /**
     * Stores the views as given, with no null checks; inflate calls it only after every lookup has
     * returned non-null. Arguments are positional, so swapping two TextView arguments still
     * compiles but binds the wrong view to a field.
     */
    public AllStocksBinding(LinearLayout root,
                            CardView cvSME,
                            TextView idTvMarketCap,
                            TextView idTvName,
                            TextView idTvPlatform,
                            TextView idTvPrice,
                            TextView idTvRate,
                            TextView idTvRateArrow,
                            LinearLayout idllMCap,
                            LinearLayout idllRate) {
        this.root = root;
        this.cardView = cvSME;
        this.marketCapText = idTvMarketCap;
        this.nameText = idTvName;
        this.platformText = idTvPlatform;
        this.priceText = idTvPrice;
        this.rateText = idTvRate;
        this.rateArrow = idTvRateArrow;
        this.marketCapLayout = idllMCap;
        this.rateLayout = idllRate;
        // marketCapLayout and idllMCap now refer to one object, as do rateLayout and idllRate, and
        // platformText and idTvPlatform, so a change made through one name shows through the
        // other.
        this.idllMCap = idllMCap;
        this.idllRate = idllRate;
        this.idTvPlatform = idTvPlatform;
    }

    /** The same views under their layout ids. */
    public final LinearLayout idllMCap;

    public final LinearLayout idllRate;

    public final TextView idTvPlatform;

    /**
     * Delegates to the two-argument form after casting parent to RecyclerView, so any other
     * ViewGroup throws ClassCastException.
     */
    public static AllStocksBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, (RecyclerView) parent);
    }

    public static AllStocksBinding inflate(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
        // attachToRoot is false, so parent only supplies layout params and the row is left
        // unattached for the RecyclerView to add.
        View view = inflater.inflate(R.layout.rv_all_stocks, parent, false);
        // id is updated before each lookup so that the exception after the chain can name the
        // first view that was missing.
        int id = R.id.cvSME;

        final CardView cardView = ViewUtils.findChildViewById(view, R.id.cvSME);
        if (cardView != null) {

            // The time layout, date text and time icon must be present for inflate to succeed, but
            // no field stores them.
            id=R.id.idLLTime;
            final LinearLayout linearLayout = ViewUtils.findChildViewById(view, R.id.idLLTime);
            if (linearLayout != null) {


                id=R.id.idTvDate;
                final TextView textView1 = ViewUtils.findChildViewById(view, R.id.idTvDate);
                if (textView1 != null) {

                    id=R.id.idTvMarketCap;
                    final TextView textView2 = ViewUtils.findChildViewById(view, R.id.idTvMarketCap);
                    if (textView2 != null) {

                        id=R.id.idTvName;
                        final TextView textView3 = ViewUtils.findChildViewById(view, R.id.idTvName);
                        if (textView3 != null) {

                            id=R.id.idTvPlatform;
                            final TextView textView4 = ViewUtils.findChildViewById(view, R.id.idTvPlatform);
                            if (textView4 != null) {

                                id=R.id.idTvPrice;
                                final TextView textView5 = ViewUtils.findChildViewById(view, R.id.idTvPrice);
                                if (textView5 != null) {

                                    id=R.id.idTvRate;
                                    final TextView textView6 = ViewUtils.findChildViewById(view, R.id.idTvRate);
                                    if (textView6 != null) {

                                        id=R.id.idTvRateArrow;
                                        final TextView textView7 = ViewUtils.findChildViewById(view, R.id.idTvRateArrow);
                                        if (textView7 != null) {

                                            id=R.id.idllMCap;
                                            final LinearLayout linearLayout2 = ViewUtils.findChildViewById(view, R.id.idllMCap);
                                            if (linearLayout2 != null) {

                                                id=R.id.idllRate;
                                                final LinearLayout linearLayout22 = ViewUtils.findChildViewById(view, R.id.idllRate);
                                                if (linearLayout22 != null) {

                                                    id=R.id.ivTime;
                                                    final ImageView imageView1 = ViewUtils.findChildViewById(view, R.id.ivTime);
                                                    if (imageView1 != null) {

                                                        // The order of these arguments must match the
                                                        // constructor's parameters: root, card, market cap,
                                                        // name, platform, price, rate, rate arrow,
                                                        // market-cap layout, rate layout.
                                                        return new AllStocksBinding((LinearLayout)view, cardView,  textView2, textView3, textView4, textView5, textView6, textView7, linearLayout2, linearLayout22);

                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null, and id then holds that view's id. For example,
        // if idTvPrice is absent, the first five checks pass, id is R.id.idTvPrice, and the
        // message ends with the name getResourceName gives it.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }


}
