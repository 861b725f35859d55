/*
 * Collects the views of the hot stock details screen. inflate creates the layout with no parent
 * and passes it to the private constructor, which resolves every child by id through find, in
 * field order. A missing id throws out of the constructor, so no partly filled binding is ever
 * returned. Each value has two fields, its row LinearLayout and its TextView, so the row and its
 * value text can be reached separately.
 */
package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.dalrotra.fundamentalscreener.R;

import app.util.ViewUtils;

/**
 * Holds the views of the hot stock details screen: header, name, the five cards of key fundamentals
 * with one row per value, the full-fundamentals action and the banner container.
 */
public final class HotStockDetailsBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final CompanyHeaderBinding header;

    @NonNull
    public final TextView tvStockName;

    @NonNull
    public final TextView tvFullFundamentals;

    @NonNull
    public final FrameLayout adContainerView;

    @NonNull
    public final CardView cvRevenueGrowth;

    @NonNull
    public final CardView cvEpsGrowth;

    @NonNull
    public final CardView cvReturns;

    @NonNull
    public final CardView cvRank;

    @NonNull
    public final CardView cvRatio;

    /**
     * The row layouts below pair with the value TextViews further down: llOneRevenueGrowth with
     * tvOneRevenue, llRoce with tvRoce, llDebtRatio with tvDebatVal, and so on.
     */
    @NonNull
    public final LinearLayout llOneRevenueGrowth;

    @NonNull
    public final LinearLayout llFiveRevenueGrowth;

    @NonNull
    public final LinearLayout llOneEpsGrowth;

    @NonNull
    public final LinearLayout llFiveEpsGrowth;

    @NonNull
    public final LinearLayout llRoce;

    @NonNull
    public final LinearLayout lLRoa;

    @NonNull
    public final LinearLayout lLRoe;

    @NonNull
    public final LinearLayout llFundRank;

    @NonNull
    public final LinearLayout llValRank;

    @NonNull
    public final LinearLayout llDebtRatio;

    @NonNull
    public final LinearLayout llEbitMargin;

    @NonNull
    public final TextView tvOneRevenue;

    @NonNull
    public final TextView tvFiveRevenue;

    @NonNull
    public final TextView tvOneEps;

    @NonNull
    public final TextView tvFiveEps;

    @NonNull
    public final TextView tvRoce;

    @NonNull
    public final TextView tvRoa;

    @NonNull
    public final TextView tvRoe;

    @NonNull
    public final TextView tvFundRank;

    @NonNull
    public final TextView tvValRank;

    @NonNull
    public final TextView tvDebatVal;

    @NonNull
    public final TextView tvEbitMargin;

    /**
     * The root is cast before any lookup, so a root of the wrong type fails with
     * ClassCastException first. After that, the first missing child in the order below is the one
     * named.
     */
    private HotStockDetailsBinding(@NonNull View view) {
        this.root = (LinearLayout) view;
        // The header is resolved and bound before the other views; an error from
        // CompanyHeaderBinding.bind propagates unchanged.
        this.header = CompanyHeaderBinding.bind(find(view, R.id.header));
        this.tvStockName = find(view, R.id.tvStockName);
        this.tvFullFundamentals = find(view, R.id.tvFullFundamentals);
        this.adContainerView = find(view, R.id.adContainerView);
        this.cvRevenueGrowth = find(view, R.id.cvRevenueGrowth);
        this.cvEpsGrowth = find(view, R.id.cvEpsGrowth);
        this.cvReturns = find(view, R.id.cvReturns);
        this.cvRank = find(view, R.id.cvRank);
        this.cvRatio = find(view, R.id.cvRatio);
        this.llOneRevenueGrowth = find(view, R.id.llOneRevenueGrowth);
        this.llFiveRevenueGrowth = find(view, R.id.llFiveRevenueGrowth);
        this.llOneEpsGrowth = find(view, R.id.llOneEpsGrowth);
        this.llFiveEpsGrowth = find(view, R.id.llFiveEpsGrowth);
        this.llRoce = find(view, R.id.llRoce);
        this.lLRoa = find(view, R.id.lLRoa);
        this.lLRoe = find(view, R.id.lLRoe);
        this.llFundRank = find(view, R.id.llFundRank);
        this.llValRank = find(view, R.id.llValRank);
        this.llDebtRatio = find(view, R.id.llDebtRatio);
        this.llEbitMargin = find(view, R.id.llEbitMargin);
        this.tvOneRevenue = find(view, R.id.tvOneRevenue);
        this.tvFiveRevenue = find(view, R.id.tvFiveRevenue);
        this.tvOneEps = find(view, R.id.tvOneEps);
        this.tvFiveEps = find(view, R.id.tvFiveEps);
        this.tvRoce = find(view, R.id.tvRoce);
        this.tvRoa = find(view, R.id.tvRoa);
        this.tvRoe = find(view, R.id.tvRoe);
        this.tvFundRank = find(view, R.id.tvFundRank);
        this.tvValRank = find(view, R.id.tvValRank);
        this.tvDebatVal = find(view, R.id.tvDebatVal);
        this.tvEbitMargin = find(view, R.id.tvEbitMargin);
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static HotStockDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout root's own layout_ attributes are not applied until the
        // view is placed in a container; the returned view is the layout root itself.
        return new HotStockDetailsBinding(inflater.inflate(R.layout.activity_hot_stock_details, null, false));
    }

    /** Looks up a required child; a missing one is named in the exception. */
    private static <T extends View> T find(View view, int id) {
        // Only a null result counts as missing; the result is returned through an unchecked
        // generic, so a wrong type surfaces at the field assignment.
        T child = ViewUtils.findChildViewById(view, id);
        if (child == null) {
            // The resource name in the message shows which id in the layout is absent.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return child;
    }
}
