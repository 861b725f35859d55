/*
 * Inflates one daily FII/DII card and resolves all eighteen child views in the constructor through
 * find. A holder therefore exists only if every view was found. The views form three parallel
 * groups (One, Two, Three). Each group has a container layout, a title, a value, a percent value
 * and a percent text. Alongside them sit the date, the share value row and the nested RecyclerView
 * of categories, which its own adapter fills.
 */
package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotra.fundamentalscreener.R;

import app.util.ViewUtils;

/**
 * Holds the views of one daily FII/DII card (rv_daily_fii_dii): the date, up to three index closes
 * with change and percent, and the nested list of FII/DII categories.
 */
public final class FiiDiiBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView idTvDate;

    @NonNull
    public final LinearLayout idllShareValue;

    @NonNull
    public final LinearLayout idllViewOne;

    @NonNull
    public final TextView idTvOneTitle;

    @NonNull
    public final TextView idTvOneValue;

    @NonNull
    public final TextView idTvOnePercentValue;

    @NonNull
    public final TextView idTvOnePercent;

    @NonNull
    public final LinearLayout idllViewTwo;

    @NonNull
    public final TextView idTvTwoTitle;

    @NonNull
    public final TextView idTvTwoValue;

    @NonNull
    public final TextView idTvTwoPercentValue;

    @NonNull
    public final TextView idTvTwoPercent;

    @NonNull
    public final LinearLayout idllViewThree;

    @NonNull
    public final TextView idTvThreeTitle;

    @NonNull
    public final TextView idTvThreeValue;

    @NonNull
    public final TextView idTvThreePercentValue;

    @NonNull
    public final TextView idTvThreePercent;

    @NonNull
    public final RecyclerView idRvFiiDii;

    /**
     * Private, so inflate is the only entry. The root is cast first, so a root that is not a
     * LinearLayout fails before any child lookup. After that, find runs in field order, and the
     * first absent id in this sequence is the one the exception names.
     */
    private FiiDiiBinding(@NonNull View view) {
        this.root = (LinearLayout) view;
        this.idTvDate = find(view, R.id.idTvDate);
        this.idllShareValue = find(view, R.id.idllShareValue);
        this.idllViewOne = find(view, R.id.idllViewOne);
        this.idTvOneTitle = find(view, R.id.idTvOneTitle);
        this.idTvOneValue = find(view, R.id.idTvOneValue);
        this.idTvOnePercentValue = find(view, R.id.idTvOnePercentValue);
        this.idTvOnePercent = find(view, R.id.idTvOnePercent);
        this.idllViewTwo = find(view, R.id.idllViewTwo);
        this.idTvTwoTitle = find(view, R.id.idTvTwoTitle);
        this.idTvTwoValue = find(view, R.id.idTvTwoValue);
        this.idTvTwoPercentValue = find(view, R.id.idTvTwoPercentValue);
        this.idTvTwoPercent = find(view, R.id.idTvTwoPercent);
        this.idllViewThree = find(view, R.id.idllViewThree);
        this.idTvThreeTitle = find(view, R.id.idTvThreeTitle);
        this.idTvThreeValue = find(view, R.id.idTvThreeValue);
        this.idTvThreePercentValue = find(view, R.id.idTvThreePercentValue);
        this.idTvThreePercent = find(view, R.id.idTvThreePercent);
        this.idRvFiiDii = find(view, R.id.idRvFiiDii);
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FiiDiiBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflated view goes straight to the constructor, which does the cast and all the
        // lookups. attachToParent is passed through to the inflater unchanged.
        return new FiiDiiBinding(inflater.inflate(R.layout.rv_daily_fii_dii, parent, attachToParent));
    }

    /** Looks up a required child; a missing one is named in the exception. */
    private static <T extends View> T find(View view, int id) {
        // T is inferred from the field being assigned, so each call returns the declared field
        // type without a cast at the call site. A child of the wrong class fails at that
        // assignment with a ClassCastException, not with the missing-view message.
        T child = ViewUtils.findChildViewById(view, id);
        if (child == null) {
            // getResourceName makes the message show the id's resource name rather than its raw
            // int value.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return child;
    }
}
