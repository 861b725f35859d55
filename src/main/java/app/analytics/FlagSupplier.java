/*
 * Returns one of four values picked by the type set at construction; get() reads the object held
 * in one of three static fields and returns one accessor's result, boxed.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.la_2;
import com.google.android.gms.internal.measurement.ma_2;
import com.google.android.gms.internal.measurement.od;
import com.google.android.gms.internal.measurement.pd;
import com.google.android.gms.internal.measurement.ua_2;
import com.google.android.gms.internal.measurement.xa_2;

public final class FlagSupplier implements ItemActionHost {
    public final int type;

    public FlagSupplier(int type) {
        this.type = type;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0:
                return (int) ((la_2) ma_2.r.get()).D();
            case 1:
                return ((la_2) ma_2.r.get()).p0();
            case 2:
                return ((xa_2) ua_2.r.get()).c();
            default:
                // Any type other than 0, 1 or 2 lands here.
                return ((od) pd.r.get()).c();
        }
    }
}
