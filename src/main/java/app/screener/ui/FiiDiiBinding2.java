/*
 * Inflates the provisional FII/DII screen and keeps its toggle text views, its list, and two
 * nested bindings for the no-data and server-error views. inflate resolves every child through
 * find, in argument order, before the constructor runs. It then wraps the no-data and error
 * children in their own bindings. The constructor also publishes several views under second names:
 * the FII, DII, daily and yearly toggles get id-prefixed names, and the monthly toggle appears as
 * both subscribeButton and tabBackground.
 */
package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotra.fundamentalscreener.R;
import com.google.android.gms.internal.ads.LayoutServerErrorBinding;

import app.util.ViewUtils;

/**
 * Holds the views of the FII/DII provisional screen: the FII/DII and daily/monthly/yearly toggles,
 * the list and its no-data and server-error views.
 */
public final class FiiDiiBinding2 {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView tvFii;

    @NonNull
    public final TextView tvDii;

    @NonNull
    public final TextView tvDaily;

    @NonNull
    public final TextView tvMonthly;

    @NonNull
    public final TextView tvYearly;

    @NonNull
    public final RecyclerView rvFiiDii;

    @NonNull
    public final ContainerBinding idNoDataExist;

    @NonNull
    public final LayoutServerErrorBinding serverErrorView;

    /** The toggles again, under the names the tab click listeners use. */
    @NonNull
    public final TextView idTvFii;

    @NonNull
    public final TextView idTvDii;

    @NonNull
    public final TextView idTvDaily;

    @NonNull
    public final TextView idTvYearly;

    @NonNull
    public final TextView subscribeButton;

    @NonNull
    public final TextView tabBackground;

    /**
     * The constructor checks nothing. Callers that skip inflate must supply real views.
     */
    public FiiDiiBinding2(@NonNull LinearLayout root, @NonNull TextView tvFii, @NonNull TextView tvDii,
                          @NonNull TextView tvDaily, @NonNull TextView tvMonthly, @NonNull TextView tvYearly,
                          @NonNull RecyclerView rvFiiDii, @NonNull ContainerBinding idNoDataExist,
                          @NonNull LayoutServerErrorBinding serverErrorView) {
        this.root = root;
        this.tvFii = tvFii;
        this.tvDii = tvDii;
        this.tvDaily = tvDaily;
        this.tvMonthly = tvMonthly;
        this.tvYearly = tvYearly;
        this.rvFiiDii = rvFiiDii;
        this.idNoDataExist = idNoDataExist;
        this.serverErrorView = serverErrorView;
        // The id-prefixed toggle fields are the same objects as tvFii, tvDii, tvDaily and
        // tvYearly. There is no id-prefixed field for the monthly toggle.
        this.idTvFii = tvFii;
        this.idTvDii = tvDii;
        this.idTvDaily = tvDaily;
        this.idTvYearly = tvYearly;
        // subscribeButton and tabBackground both hold the monthly toggle. Changing text or
        // background through either one changes tvMonthly.
        this.subscribeButton = tvMonthly;
        this.tabBackground = tvMonthly;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FiiDiiBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding afterwards makes view the layout's own root, which the
        // LinearLayout cast and every find call rely on.
        View view = inflater.inflate(R.layout.fragment_fii_dii, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws a
            // NullPointerException.
            parent.addView(view);
        }
        // Java evaluates these arguments left to right, so the first absent child in this order is
        // the one named. ContainerBinding.bind and LayoutServerErrorBinding.bind run only after
        // find has returned their child view.
        return new FiiDiiBinding2((LinearLayout) view, find(view, R.id.tvFii), find(view, R.id.tvDii),
                find(view, R.id.tvDaily), find(view, R.id.tvMonthly), find(view, R.id.tvYearly),
                find(view, R.id.rvFiiDii), ContainerBinding.bind(find(view, R.id.idNoDataExist)),
                LayoutServerErrorBinding.bind(find(view, R.id.serverErrorView)));
    }

    /** Looks up a required child; a missing one is named in the exception. */
    private static <T extends View> T find(View view, int id) {
        // T is inferred from the parameter slot each call fills. A view of the wrong class
        // therefore fails with a ClassCastException there, not with the missing-view message.
        T child = ViewUtils.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return child;
    }
}
