/*
 * Holds the views of the released results screen. There is no bind or inflate method, so the
 * caller finds the views and passes them in. Several fields are second names for the same objects,
 * so code written against either set of names changes the same widgets.
 */
package app.screener.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.LayoutServerErrorBinding;

/**
 * Holds the views of the released results screen (fragment_released): header, the YoY and HoH
 * toggles with the title that names the shown growth, the list and the server-error view.
 */
public final class FragmentRatioBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final CompanyHeaderBinding header;

    /**
     * List of result rows; its adapter is set by the caller.
     */
    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView hoh;

    /** The title under the toggles, also as subtitle and tvYoyFull. */
    @NonNull
    public final TextView title;

    @NonNull
    public final TextView yoy;

    @NonNull
    public final LayoutServerErrorBinding serverError;

    /** The same views under the names the toggle listeners and the growth-type handler use. */
    @NonNull
    public final TextView idTvHoH;

    @NonNull
    public final TextView idTvYoy;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView tvYoyFull;

    @NonNull
    public final TextView tvFirstRatio;

    @NonNull
    public final TextView tvSecondRatio;

    @NonNull
    public final LayoutServerErrorBinding serverErrorView;

    /**
     * Each alias points to the same object as its source: idTvHoH and tvSecondRatio are hoh,
     * idTvYoy and tvFirstRatio are yoy, subtitle and tvYoyFull are title, and serverErrorView is
     * serverError. Setting text through tvFirstRatio therefore changes what yoy shows. Changing
     * one parameter moves every name built on it.
     */
    public FragmentRatioBinding(@NonNull LinearLayout root, @NonNull CompanyHeaderBinding header,
                                @NonNull RecyclerView recycler, @NonNull TextView hoh, @NonNull TextView title,
                                @NonNull TextView yoy, @NonNull LayoutServerErrorBinding serverError) {
        this.root = root;
        this.header = header;
        this.recycler = recycler;
        this.hoh = hoh;
        this.title = title;
        this.yoy = yoy;
        this.serverError = serverError;
        this.idTvHoH = hoh;
        this.idTvYoy = yoy;
        this.subtitle = title;
        this.tvYoyFull = title;
        this.tvFirstRatio = yoy;
        this.tvSecondRatio = hoh;
        this.serverErrorView = serverError;
    }
}
