/*
 * Coroutine body that shows a progress dialog on the captured HomeFragment's activity, using the
 * fragment's please_wait text resource. invoke builds a new instance through create with the same
 * fragment and runs invokeSuspend with Unit. A failed resume value is rethrown before anything is
 * shown.
 */
package app.screen;

import app.util.AppUtils;
import kotlin.ResultKt;
import com.dalrotra.fundamentalscreener.R;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.dalrotra.stockscreener.view.fragment.HomeFragment$callScreenerDataApi$2$2", f = "HomeFragment.kt", l = {}, m = "invokeSuspend")
public final class PleaseWaitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeFragment fragment;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PleaseWaitCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public PleaseWaitCoroutine(HomeFragment homeFragment, Continuation continuation) {
        super(2, continuation);
        // The fragment is the lambda's only state.
        this.fragment = homeFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Passes the same fragment on, so every fresh instance shows the dialog for it.
        return new PleaseWaitCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value stops the body before the dialog is shown.
        ResultKt.throwOnFailure(obj);
        AppUtils appUtils = AppUtils.instance;
        androidx.fragment.app.Fragment fragment = this.fragment;
        // The text comes from the fragment's resources, so it follows the current locale.
        String message = fragment.getString(R.string.please_wait);
        // requireActivity throws IllegalStateException if the fragment has been detached by the
        // time this runs.
        androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
        appUtils.getClass();
        AppUtils.showProgressDialog(activity, message);
        return Unit.INSTANCE;
    }
}
