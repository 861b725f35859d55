/*
 * Holds up to eight views in untyped fields and is shared by two layouts whose views differ. Each
 * caller must therefore know which layout built the instance and cast each field to that view's
 * class. The constructor takes the views in id order. The static a inflates a stock-news row,
 * finds its seven children by id and builds an instance whose a is the LinearLayout root and whose
 * b to h are the children.
 */
package com.google.android.gms.internal.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.dalrotra.fundamentalscreener.R;

/**
 * The app's binding of eight views under the name the code gives it; callers cast each field.
 * It holds the dividend and rights web pages (root, ad_view, header, idFlBannerAds, idTabViewLine,
 * idViewTitle, idWebQuarters, idllTitle) and, through {@link #a}, one stock-news row
 * (rv_stock_news: root, cvBusinessNews, idIvNews, idLLTime, idTvDate, idTvNews, idTvSecurityName,
 * ivTime), each in id order.
 */
public final class o6 {
    /**
     * Its class depends on the layout: it is the root in both cases, and a LinearLayout for a news
     * row.
     */
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;

    public o6(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    /** Inflates one stock-news row without attaching it to the parent. */
    @NonNull
    public static o6 a(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated against parent but not attached, so the parent's layout params apply and the
        // caller is left to add the view.
        View root = inflater.inflate(R.layout.rv_stock_news, parent, false);
        // This order is the constructor order after the root: views[0] becomes b as a CardView,
        // and views[6] becomes h as an ImageView.
        int[] ids = {R.id.cvBusinessNews, R.id.idIvNews, R.id.idLLTime, R.id.idTvDate, R.id.idTvNews,
                R.id.idTvSecurityName, R.id.ivTime};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            // The first id in array order with no view stops the loop, and its resource name goes
            // into the message.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // The casts throw ClassCastException if a view in the layout has a different class from
        // the one listed here.
        return new o6((LinearLayout) root, (CardView) views[0], (ImageView) views[1],
                (LinearLayout) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5],
                (ImageView) views[6]);
    }
}
