// Stand-in for kotlinx.coroutines' (internal) DispatchedContinuation as app.core.RangeUtils reads it: the slot
// where a reusable cancellable continuation is parked, changed through REUSABLE_STATE.
package app.dispatch

import app.coroutines.Resumable
import app.token.NamedToken
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/** The marker left in the slot while a caller has claimed it. */
@JvmField
val CLAIMED = NamedToken(0, "REUSABLE_CLAIMED")

abstract class DispatchedTask : Resumable<Any?> {
    @Volatile
    @JvmField
    var reusableState: Any? = null

    companion object {
        @JvmField
        val REUSABLE_STATE: AtomicReferenceFieldUpdater<DispatchedTask, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(DispatchedTask::class.java, Any::class.java, "reusableState")
    }
}
