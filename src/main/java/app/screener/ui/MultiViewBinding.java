/*
 * Holds a root, a content group, an optional nested binding and five views under slot names. It
 * looks nothing up itself, so whoever constructs it must supply every view.
 */
package app.screener.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MultiViewBinding {

    @NonNull
    public final ViewGroup root;

    @NonNull
    public final ViewGroup content;

    @Nullable
    public final Object binding;

    @NonNull
    public final View headerView;

    @NonNull
    public final View bodyView;

    @NonNull
    public final View footerView;

    @NonNull
    public final View sideView;

    @NonNull
    public final View actionView;


    /**
     * The annotations document non-null arguments, but the constructor does not check them.
     */
    public MultiViewBinding(@NonNull ViewGroup root, @NonNull ViewGroup content, @Nullable Object binding, @NonNull View headerView, @NonNull View bodyView, @NonNull View footerView, @NonNull View sideView, @NonNull View actionView) {
        this.root = root;
        this.content = content;
        this.binding = binding;
        this.headerView = headerView;
        this.bodyView = bodyView;
        this.footerView = footerView;
        this.sideView = sideView;
        this.actionView = actionView;
    }

}
