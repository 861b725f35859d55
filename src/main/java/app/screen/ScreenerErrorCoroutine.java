/*
 * Coroutine body that reports a connection problem. It shows a long toast with the
 * check_connection text on the captured HomeFragment's activity, then dismisses the shared
 * progress dialog. A failed resume value is rethrown first, and then neither step runs. invoke
 * builds a fresh instance through create with the same fragment and runs it with Unit.
 */
package app.screen;

import android.widget.Toast;
import app.util.AppUtils;
import kotlin.ResultKt;
import com.dalrotra.fundamentalscreener.R;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.dalrotra.stockscreener.view.fragment.HomeFragment$callScreenerDataApi$1", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class ScreenerErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeFragment fragment;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScreenerErrorCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public ScreenerErrorCoroutine(HomeFragment homeFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = homeFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Carries the same fragment into each new instance; the scope argument is not kept.
        return new ScreenerErrorCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        androidx.fragment.app.Fragment fragment = this.fragment;
        // Duration 1 is Toast.LENGTH_LONG. requireActivity throws IllegalStateException if the
        // fragment is detached when this runs.
        Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.check_connection), 1).show();
        // Reached only after the toast has been queued.
        AppUtils.instance.dismissDialog();
        return Unit.INSTANCE;
    }
}
