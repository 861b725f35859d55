/*
 * Holds the image view of one news photo cell.
 */
package com.google.android.gms.internal.ads;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * The app's binding of one news photo (rv_more_news_photos).
 */
public final class RvMoreNewsPhotosBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView ivNewsImage;

    /**
     * Stores both views as passed; no lookup or check happens here.
     */
    public RvMoreNewsPhotosBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNewsImage) {
        this.root = rootView;
        this.ivNewsImage = ivNewsImage;
    }
}
