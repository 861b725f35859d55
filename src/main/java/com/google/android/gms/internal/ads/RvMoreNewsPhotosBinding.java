package com.google.android.gms.internal.ads;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * The app's binding of one news photo (rv_more_news_photos): c root, r ivNewsImage.
 */
public final class RvMoreNewsPhotosBinding {
    @NonNull
    public final LinearLayout c;

    @NonNull
    public final ImageView r;

    public RvMoreNewsPhotosBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNewsImage) {
        this.c = rootView;
        this.r = ivNewsImage;
    }
}
