/*
 * Holds the views of the cash-flow list page: two spinner cards, the list, an info row and the
 * included no-data and server-error views. It is filled only through its constructor, which does
 * no lookups, so the caller finds each view and passes it in the order below.
 */
package com.google.android.gms.internal.ads;

import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.screener.ui.ContainerBinding;

/**
 * The app's binding of the cash-flow page (fragment_financials_cf). The arguments come in id order
 * after the root, which is not kept.
 */
public final class FragmentFinancialsCfBinding {
    @NonNull
    public final CardView idCvRatio;

    @NonNull
    public final CardView idCvYearDuration;

    /**
     * The included no-data layout, bound through its own ContainerBinding.
     */
    @NonNull
    public final ContainerBinding idNoDataExist;

    @NonNull
    public final RecyclerView idRvFinancialsCf;

    @NonNull
    public final LinearLayout idllInfo;

    /**
     * The included server-error layout; LayoutServerErrorBinding.bind shows how its root is taken.
     */
    @NonNull
    public final LayoutServerErrorBinding serverErrorView;

    @NonNull
    public final Spinner spnRatio;

    @NonNull
    public final Spinner spnYearDuration;

    /**
     * idTvResultType and idTvTime are accepted but not stored, and there is no getRoot, so callers
     * must keep their own references to those views and to the root.
     */
    public FragmentFinancialsCfBinding(@NonNull LinearLayout rootView, @NonNull CardView idCvRatio,
               @NonNull CardView idCvYearDuration, @NonNull ContainerBinding idNoDataExist,
               @NonNull RecyclerView idRvFinancialsCf, @NonNull TextView idTvResultType,
               @NonNull TextView idTvTime, @NonNull LinearLayout idllInfo,
               @NonNull LayoutServerErrorBinding serverErrorView, @NonNull Spinner spnRatio,
               @NonNull Spinner spnYearDuration) {
        this.idCvRatio = idCvRatio;
        this.idCvYearDuration = idCvYearDuration;
        this.idNoDataExist = idNoDataExist;
        this.idRvFinancialsCf = idRvFinancialsCf;
        this.idllInfo = idllInfo;
        this.serverErrorView = serverErrorView;
        this.spnRatio = spnRatio;
        this.spnYearDuration = spnYearDuration;
    }
}
