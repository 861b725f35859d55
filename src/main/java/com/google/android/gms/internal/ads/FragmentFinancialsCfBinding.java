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
 * after the root, which is not kept; callers read the no-data binding as d and the list as e, and
 * the other views by their ids.
 */
public final class FragmentFinancialsCfBinding {
    @NonNull
    public final Object d;

    @NonNull
    public final Object e;

    @NonNull
    public final CardView idCvRatio;

    @NonNull
    public final CardView idCvYearDuration;

    @NonNull
    public final ContainerBinding idNoDataExist;

    @NonNull
    public final LinearLayout idllInfo;

    @NonNull
    public final LayoutServerErrorBinding serverErrorView;

    @NonNull
    public final Spinner spnRatio;

    @NonNull
    public final Spinner spnYearDuration;

    public FragmentFinancialsCfBinding(@NonNull LinearLayout rootView, @NonNull CardView idCvRatio,
               @NonNull CardView idCvYearDuration, @NonNull ContainerBinding idNoDataExist,
               @NonNull RecyclerView idRvFinancialsCf, @NonNull TextView idTvResultType,
               @NonNull TextView idTvTime, @NonNull LinearLayout idllInfo,
               @NonNull LayoutServerErrorBinding serverErrorView, @NonNull Spinner spnRatio,
               @NonNull Spinner spnYearDuration) {
        this.idCvRatio = idCvRatio;
        this.idCvYearDuration = idCvYearDuration;
        this.d = idNoDataExist;
        this.idNoDataExist = idNoDataExist;
        this.e = idRvFinancialsCf;
        this.idllInfo = idllInfo;
        this.serverErrorView = serverErrorView;
        this.spnRatio = spnRatio;
        this.spnYearDuration = spnYearDuration;
    }
}
