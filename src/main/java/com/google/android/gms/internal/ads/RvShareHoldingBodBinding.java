/*
 * Holds the name and value text views of one board-of-directors row for its adapter.
 */
package com.google.android.gms.internal.ads;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

/**
 * The app's binding of one board-of-directors row (rv_share_holding_bod); its card is not kept.
 */
public final class RvShareHoldingBodBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView idTvName;

    @NonNull
    public final TextView idTvValue;

    /**
     * The CardView comes second, in id order, and is dropped; idTvName and idTvValue are both
     * TextView, so passing them swapped would still compile.
     */
    public RvShareHoldingBodBinding(@NonNull LinearLayout rootView, @NonNull CardView cvBusinessNews,
               @NonNull TextView idTvName, @NonNull TextView idTvValue) {
        this.root = rootView;
        this.idTvName = idTvName;
        this.idTvValue = idTvValue;
    }
}
