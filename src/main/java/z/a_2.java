/*
 * A holder with no lookup of its own: callers pass views they have already found. s and t are the
 * fields that receive the child row's title and value.
 */
package z;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The app's binding of one daily FII/DII child row (rv_daily_fii_dii_child), under the name the
 * code gives it: c root, s idTvChildTitle, t idTvChildValue (idRlChildView is not kept).
 */
public final class a_2 {
    @NonNull
    public final LinearLayout c;

    @NonNull
    public final TextView s;

    @NonNull
    public final TextView t;

    public a_2(@NonNull LinearLayout rootView, @NonNull RelativeLayout idRlChildView,
               @NonNull TextView idTvChildTitle, @NonNull TextView idTvChildValue) {
        this.c = rootView;
        this.s = idTvChildTitle;
        this.t = idTvChildValue;
    }
}
