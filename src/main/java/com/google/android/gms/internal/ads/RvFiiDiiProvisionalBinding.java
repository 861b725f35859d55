package com.google.android.gms.internal.ads;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The app's binding of one provisional FII/DII row (rv_fii_dii_provisional): c root, r idTvDate, s
 * idTvGain, t idTvPercent, u idTvValue.
 */
public final class RvFiiDiiProvisionalBinding {
    @NonNull
    public final LinearLayout c;

    @NonNull
    public final TextView r;

    @NonNull
    public final TextView s;

    @NonNull
    public final TextView t;

    @NonNull
    public final TextView u;

    public RvFiiDiiProvisionalBinding(@NonNull LinearLayout rootView, @NonNull TextView idTvDate, @NonNull TextView idTvGain,
               @NonNull TextView idTvPercent, @NonNull TextView idTvValue) {
        this.c = rootView;
        this.r = idTvDate;
        this.s = idTvGain;
        this.t = idTvPercent;
        this.u = idTvValue;
    }
}
