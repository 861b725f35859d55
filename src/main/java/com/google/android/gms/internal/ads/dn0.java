package com.google.android.gms.internal.ads;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * The app's binding of one news photo (rv_more_news_photos), under the name the code gives it:
 * c root, r ivNewsImage.
 */
public final class dn0 {
    @NonNull
    public final LinearLayout c;

    @NonNull
    public final ImageView r;

    public dn0(@NonNull LinearLayout rootView, @NonNull ImageView ivNewsImage) {
        this.c = rootView;
        this.r = ivNewsImage;
    }
}
