package app.screen;

import com.google.android.gms.internal.measurement.i1_2;
import ec.b0_2;
import lb.j_2;
import ob.d_2;
import qb.e_2;
import qb.h_2;
import vb.p_2;

/**
 * Coroutine step that reloads the intraday date for the fragment from the event detail action.
 */
@e_2(c = "com.dalrotra.stockscreener.view.fragment.OnOverViewFragment$eventClickListener$2$1", f = "OnOverViewFragment.kt", l = {}, m = "invokeSuspend")
public final class OverViewEventDetailCoroutine extends h_2 implements p_2 {
    public final AboutUsFragment fragment;

    @Override
    public final Object f(Object obj, Object obj2) {
        // Builds a fresh instance for this call and runs it with the unit value as the resume
        // result.
        return ((OverViewEventDetailCoroutine) create((b0_2) obj, (d_2) obj2)).invokeSuspend(j_2.a);
    }

    public OverViewEventDetailCoroutine(AboutUsFragment aboutUsFragment, d_2 continuation) {
        super(2, continuation);
        this.fragment = aboutUsFragment;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new OverViewEventDetailCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Checks the resume result first; a failed result stops here before any fetch.
        i1_2.g(obj);
        AboutUsFragment.fetchIntradayDate(this.fragment);
        return j_2.a;
    }
}
