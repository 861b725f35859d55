package app.screen;

import app.util.AppUtils;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine step that closes the progress dialog once the news list call finishes.
 */
@DebugMetadata(c = "com.dalrotra.stockscreener.view.fragment.OnFeedsFragment$callOnNewsApiList$1$1$2", f = "OnFeedsFragment.kt", l = {}, m = "invokeSuspend")
public final class NewsApiLoadCoroutine extends SuspendLambda implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for this call and runs it with the unit value as the resume
        // result.
        return ((NewsApiLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public NewsApiLoadCoroutine(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NewsApiLoadCoroutine(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Checks the resume result first; a failed result stops here before the dialog is touched.
        ResultKt.throwOnFailure(obj);
        AppUtils.instance.dismissDialog();
        return Unit.INSTANCE;
    }
}
