/*
 * Wraps the included server-error view so list screens can show or hide it through one field. bind
 * takes the included view itself and uses it for both fields, with no child lookup.
 */
package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * The app's binding of the server-error view (layout layout_server_error, root idllServerError),
 * included by the list screens as serverErrorView.
 */
public final class LayoutServerErrorBinding {
    /** The root of the included view. */
    @NonNull
    private final LinearLayout rootView;

    /**
     * When built by bind, this is the same object as the root, so hiding either one hides the
     * whole error view.
     */
    @NonNull
    public final LinearLayout idllServerError;

    public LayoutServerErrorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout idllServerError) {
        this.rootView = rootView;
        this.idllServerError = idllServerError;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Binds an included server-error view; its root is also the idllServerError view. */
    @NonNull
    public static LayoutServerErrorBinding bind(@NonNull View rootView) {
        // The included view must be a LinearLayout, or the cast throws ClassCastException; since
        // no child is looked up, bind cannot fail on a missing id.
        LinearLayout root = (LinearLayout) rootView;
        return new LayoutServerErrorBinding(root, root);
    }
}
