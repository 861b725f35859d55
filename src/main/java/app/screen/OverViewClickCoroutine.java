package app.screen;

import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine step that reloads the intraday date for the fragment from a click.
 */
@DebugMetadata(c = "com.dalrotra.stockscreener.view.fragment.OnOverViewFragment$clickEventListener$1$1", f = "OnOverViewFragment.kt", l = {}, m = "invokeSuspend")
public final class OverViewClickCoroutine extends SuspendLambda implements Function2 {
    public final StockDetailFragment fragment;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for this call and runs it with the unit value as the resume
        // result.
        return ((OverViewClickCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public OverViewClickCoroutine(StockDetailFragment aboutUsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = aboutUsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OverViewClickCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Checks the resume result first; a failed result stops here before any fetch.
        ResultKt.throwOnFailure(obj);
        this.fragment.fetchIntradayDate();
        return Unit.INSTANCE;
    }
}
