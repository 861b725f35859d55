/*
 * Inflates one screener tile from rv_screener and keeps the card, the tile count and name texts,
 * and the next icon. inflate checks four child ids in order and throws a NullPointerException
 * naming the first one missing. The root is kept twice: typed as RelativeLayout in root and as
 * Object in rootView.
 */
package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotra.fundamentalscreener.R;

import app.util.ViewUtils;

public final class ScreenerBinding {
    /**
     * Typed FrameLayout but filled with the CardView found under cvBusinessNews, which works
     * because CardView extends FrameLayout.
     */
    public final FrameLayout cvBusinessNews;

    /**
     * Held as a plain View; inflate supplies the ImageView found under ivNext.
     */
    public final View nextIcon;

    public final TextView tileCount;

    public final RelativeLayout root;

    public final Object rootView;

    /**
     * tileName is assigned here although its field is declared at the end of the class; Java only
     * requires each final field to be set exactly once in the constructor, wherever the field is
     * declared.
     */
    public ScreenerBinding(RelativeLayout root,
                            FrameLayout cvBusinessNews,
                            TextView tileCount,
                            TextView tileName,
                            View nextIcon,
                            Object rootView,
                            int variant) {
        this.root = root;
        this.cvBusinessNews = cvBusinessNews;
        this.tileCount = tileCount;
        this.tileName = tileName;
        this.nextIcon = nextIcon;
        this.rootView = rootView;
    }

    public static ScreenerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // parent only supplies layout params and the row is not attached, so the RecyclerView adds
        // it.
        View view = inflater.inflate(R.layout.rv_screener, parent, false);
        int id = R.id.cvBusinessNews;

        final CardView cardView = ViewUtils.findChildViewById(view, R.id.cvBusinessNews);
        if (cardView != null) {

            id=R.id.idTvTileCount;
            final TextView textView = ViewUtils.findChildViewById(view, R.id.idTvTileCount);
            if (textView != null) {
                id=R.id.idTvTileName;
                final TextView textView2 = ViewUtils.findChildViewById(view, R.id.idTvTileName);
                if (textView2 != null) {
                    id=R.id.ivNext;
                    final ImageView imageView = ViewUtils.findChildViewById(view, R.id.ivNext);
                    if (imageView != null) {
                       // view is cast to RelativeLayout for both root and rootView, so both hold
                       // the same object; a root of any other type throws ClassCastException.
                       return  new ScreenerBinding((RelativeLayout) view, cardView, textView, textView2, imageView, (RelativeLayout) view, 1);
                    }
                }
            }
        }
        // id names the lookup that failed, for example idTvTileName when only the name text is
        // absent.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public final TextView tileName;
}
