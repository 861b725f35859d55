/*
 * Holds the four text views of one provisional FII/DII row, so an adapter can fill the date, gain,
 * percent and value without lookups.
 */
package com.google.android.gms.internal.ads;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The app's binding of one provisional FII/DII row (rv_fii_dii_provisional).
 */
public final class RvFiiDiiProvisionalBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView idTvDate;

    @NonNull
    public final TextView idTvGain;

    @NonNull
    public final TextView idTvPercent;

    @NonNull
    public final TextView idTvValue;

    /**
     * The text views come in the order date, gain, percent, value; swapping two of them still
     * compiles, since all are TextView, but fills the wrong columns.
     */
    public RvFiiDiiProvisionalBinding(@NonNull LinearLayout rootView, @NonNull TextView idTvDate, @NonNull TextView idTvGain,
               @NonNull TextView idTvPercent, @NonNull TextView idTvValue) {
        this.root = rootView;
        this.idTvDate = idTvDate;
        this.idTvGain = idTvGain;
        this.idTvPercent = idTvPercent;
        this.idTvValue = idTvValue;
    }
}
