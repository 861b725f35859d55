package app.screen;

import android.widget.Toast;
import app.util.AppUtils;
import com.google.android.gms.internal.measurement.i1_2;
import com.dalrotra.fundamentalscreener.R;
import ec.b0_2;
import lb.j_2;
import ob.d_2;
import qb.e_2;
import qb.h_2;
import vb.p_2;

/**
 * Coroutine step that shows a connection-error toast and closes the progress dialog.
 */
@e_2(c = "com.dalrotra.stockscreener.view.fragment.HomeFragment$callScreenerDataApi$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class ScreenerErrorCoroutine extends h_2 implements p_2 {
    public final HomeFragment fragment;

    @Override
    public final Object f(Object obj, Object obj2) {
        // Builds a fresh instance for this call and runs it with the unit value as the resume
        // result.
        return ((ScreenerErrorCoroutine) create((b0_2) obj, (d_2) obj2)).invokeSuspend(j_2.a);
    }

    public ScreenerErrorCoroutine(HomeFragment homeFragment, d_2 continuation) {
        super(2, continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new ScreenerErrorCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Checks the resume result first; a failed result stops here before the toast.
        i1_2.g(obj);
        androidx.fragment.app.r_2 fragment = this.fragment;
        // Passing 1 selects the long toast duration, Toast.LENGTH_LONG.
        Toast.makeText(fragment.d0(), fragment.E(R.string.check_connection), 1).show();
        // The dialog is closed even though the request failed, so the screen does not stay
        // blocked.
        AppUtils.instance.dismissDialog();
        return j_2.a;
    }
}
