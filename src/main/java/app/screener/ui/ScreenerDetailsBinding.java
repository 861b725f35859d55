/*
 * Inflates one screener-details tile from rv_screener_details and keeps its card and tile name
 * under a RelativeLayout root. The two-argument inflate checks the card, then the name, and throws
 * a NullPointerException naming the first missing id. The three-argument form casts the parent to
 * RecyclerView and delegates.
 */
package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotra.fundamentalscreener.R;

import app.util.ViewUtils;

public final class ScreenerDetailsBinding {
   
    public final CardView cardView;
   
    public final TextView tileName;

    public final RelativeLayout root;

    public ScreenerDetailsBinding(RelativeLayout rootView,
                                   CardView cvBusinessNews,
                                   TextView idTvTileName) {
        this.root = rootView;
        this.cardView = cvBusinessNews;
        this.tileName = idTvTileName;
    }

    /**
     * Returns the same object as the root field.
     */
    public RelativeLayout getRoot() {
        return root;
    }

    public static ScreenerDetailsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // The cast throws ClassCastException unless parent is a RecyclerView.
        return inflate(inflater, (RecyclerView) parent);
    }

    public static ScreenerDetailsBinding inflate(@NonNull LayoutInflater inflater, @NonNull RecyclerView parent) {
        View view = inflater.inflate(R.layout.rv_screener_details, parent, false);
        int id = R.id.cvBusinessNews;
        final CardView cardView = ViewUtils.findChildViewById(view, R.id.cvBusinessNews);
        if (cardView != null) {
            id=R.id.idTvTileName;
            final TextView textView2 = ViewUtils.findChildViewById(view, R.id.idTvTileName);
            if (textView2 != null) {
                // With only two lookups, id is either cvBusinessNews or idTvTileName when the
                // exception below is thrown.
                return  new ScreenerDetailsBinding((RelativeLayout) view, cardView, textView2);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }


}
