/*
 * Holds the label and value text views of one returns cell, which the caller fills in.
 */
package com.google.android.gms.internal.ads;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The app's binding of one returns cell (rv_returns, root idllReturns). The root is passed both as
 * the root and as idllReturns; the trailing int is not kept.
 */
public final class ReturnsBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView idTvLabel;

    @NonNull
    public final TextView idTvValue;

    @NonNull
    public final LinearLayout idllReturns;

    /**
     * Stores the views as passed; when the caller passes the root twice, root and idllReturns are
     * the same object.
     */
    public ReturnsBinding(@NonNull LinearLayout rootView, @NonNull TextView idTvLabel,
                          @NonNull TextView idTvValue, @NonNull LinearLayout idllReturns, int variant) {
        this.root = rootView;
        this.idTvLabel = idTvLabel;
        this.idTvValue = idTvValue;
        this.idllReturns = idllReturns;
    }
}
