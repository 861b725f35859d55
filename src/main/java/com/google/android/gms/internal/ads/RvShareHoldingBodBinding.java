package com.google.android.gms.internal.ads;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

/**
 * The app's binding of one board-of-directors row (rv_share_holding_bod): a root, c idTvName, d
 * idTvValue (its card is not kept).
 */
public final class RvShareHoldingBodBinding {
    @NonNull
    public final LinearLayout a;

    @NonNull
    public final TextView c;

    @NonNull
    public final TextView d;

    public RvShareHoldingBodBinding(@NonNull LinearLayout rootView, @NonNull CardView cvBusinessNews,
               @NonNull TextView idTvName, @NonNull TextView idTvValue) {
        this.a = rootView;
        this.c = idTvName;
        this.d = idTvValue;
    }
}
