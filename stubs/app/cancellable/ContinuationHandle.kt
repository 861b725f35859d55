// Stand-in for kotlinx.coroutines' (internal) CancellableContinuationImpl as app.core.RangeUtils uses it: a
// handle over a delegate continuation with its resume mode, a decision word and a state (ActiveState until it
// completes), both changed through the DECISION and STATE updaters.
package app.cancellable

import app.coroutines.Resumable
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/** The state of a handle that has not completed. */
object ActiveState

/** The state of a completed handle; resumeToken is set when it completed through a resume. */
class CompletedState(@JvmField val resumeToken: Any?)

class ContinuationHandle<T>(val resumeMode: Int, val delegate: Resumable<T>) {
    @Volatile
    @JvmField
    var decision: Int = 536870911

    @Volatile
    @JvmField
    var state: Any? = ActiveState

    /** Drops the link to a parent job; no handle is linked to one here. */
    fun detachChild() {
    }

    companion object {
        @JvmField
        val DECISION: AtomicIntegerFieldUpdater<ContinuationHandle<*>> =
            AtomicIntegerFieldUpdater.newUpdater(ContinuationHandle::class.java, "decision")

        @JvmField
        val STATE: AtomicReferenceFieldUpdater<ContinuationHandle<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(ContinuationHandle::class.java, Any::class.java, "state")
    }
}
