package app.screen;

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
 * Coroutine step that shows the please-wait progress dialog before the screener request.
 */
@e_2(c = "com.dalrotra.stockscreener.view.fragment.HomeFragment$callScreenerDataApi$2$2", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class PleaseWaitCoroutine extends h_2 implements p_2{
    public final HomeFragment fragment;

    @Override
    public final Object f(Object obj, Object obj2) {
        // Builds a fresh instance for this call and runs it with the unit value as the resume
        // result.
        return ((PleaseWaitCoroutine) create((b0_2) obj, (d_2) obj2)).invokeSuspend(j_2.a);
    }

    public PleaseWaitCoroutine(HomeFragment homeFragment, d_2 continuation) {
        super(2, continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new PleaseWaitCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Checks the resume result first; a failed result stops here before the dialog is shown.
        i1_2.g(obj);
        AppUtils appUtils = AppUtils.instance;
        androidx.fragment.app.r_2 fragment = this.fragment;
        String message = fragment.E(R.string.please_wait);
        androidx.fragment.app.y activity = fragment.d0();
        appUtils.getClass();
        // Shown on the fragment's activity with the localized wait text; another step must close
        // it.
        AppUtils.showProgressDialog(activity, message);
        return j_2.a;
    }
}
