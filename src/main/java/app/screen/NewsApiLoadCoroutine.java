package app.screen;

import app.util.AppUtils;
import com.google.android.gms.internal.measurement.i1_2;
import ec.b0_2;
import lb.j_2;
import ob.d_2;
import qb.e_2;
import qb.h_2;
import vb.p_2;

/**
 * Coroutine step that closes the progress dialog once the news list call finishes.
 */
@e_2(c = "com.dalrotra.stockscreener.view.fragment.OnFeedsFragment$callOnNewsApiList$1$1$2", f = "OnFeedsFragment.kt", l = {}, m = "invokeSuspend")
public final class NewsApiLoadCoroutine extends h_2 implements p_2 {
    @Override
    public final Object f(Object obj, Object obj2) {
        // Builds a fresh instance for this call and runs it with the unit value as the resume
        // result.
        return ((NewsApiLoadCoroutine) create((b0_2) obj, (d_2) obj2)).invokeSuspend(j_2.a);
    }

    public NewsApiLoadCoroutine(d_2 continuation) {
        super(2, continuation);
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new NewsApiLoadCoroutine(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Checks the resume result first; a failed result stops here before the dialog is touched.
        i1_2.g(obj);
        AppUtils.instance.dismissDialog();
        return j_2.a;
    }
}
