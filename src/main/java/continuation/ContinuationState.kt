/*
 * Keeps one atomically updated state that collects the clauses offered to it and records
 * cancellation. The state starts at b10.v. tryResumeLocked turns it into a one-element list on the
 * first clause and appends each later clause. handleCancellation swaps in b10.x unless the state
 * equals b10.w. Every change goes through the shared stateUpdater with compare-and-set retries, so
 * a write always applies to the value it was computed from. trySelect and invoke only delegate to
 * those two methods.
 */
package continuation

import com.google.android.gms.internal.ads.b10

import contexts.ExecutionContext
import coroutines.CancellationCallback
import coroutines.PendingContinuation
import coroutines.SegmentWaiter
import segments.IndexedSegment

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class ContinuationState<R> : CancellationCallback(), SelectionTarget, SegmentWaiter {
    /**
     * The field must stay volatile, because AtomicReferenceFieldUpdater rejects a non-volatile
     * field.
     */
    @Volatile
    private var state: Any? = b10.v

    override fun trySelect(clause: Any?, result: Any?): Boolean {
        // Counts as selected only when tryResumeLocked reports code 0.
        return tryResumeLocked(clause) == 0
    }

    override fun invokeOnCancellation(segment: IndexedSegment<*>, index: Int) {}

    // Moves the state to the cancelled marker unless it is already completed
    override fun handleCancellation(cause: Throwable?) {
        while (true) { // lock-free loop
            val cur = stateUpdater.get(this)
            if (cur === b10.w) return
            val cancelled = b10.x
            var swapped = false
            // Retries the swap while the state still equals cur. If another thread changed it, the
            // outer loop reads the state again.
            do {
                if (stateUpdater.compareAndSet(this, cur, cancelled)) {
                    swapped = true
                    break
                }
            } while (stateUpdater.get(this) === cur)
            if (swapped) return
        }
    }

    override fun getContext(): ExecutionContext? {
        return null
    }

    // Returns 0 for success, 1 when the clause was queued, 2 when cancelled, 3 when already completed
    fun tryResumeLocked(idempotent: Any?): Int {
        while (true) { // lock-free loop
            val cur = stateUpdater.get(this)
            // spins until the pending continuation leaves the state
            if (cur is PendingContinuation) continue
            if (cur == b10.w || cur is ContinuationState<*>.CancelledState) return 3
            if (cur == b10.x) return 2
            if (cur == b10.v) {
                // The first clause replaces the initial value with a single-element list; for
                // example, clause a gives [a].
                val update = listOf(idempotent)
                var swapped = false
                do {
                    if (stateUpdater.compareAndSet(this, cur, update)) {
                        swapped = true
                        break
                    }
                } while (stateUpdater.get(this) === cur)
                if (swapped) return 1
                continue
            }
            // Any state other than the recognised markers, a PendingContinuation, or a List is
            // treated as corrupt.
            if (cur !is List<*>) {
                throw IllegalStateException("Unexpected state: $cur")
            }
            // Builds a new list, for example [a] plus b gives [a, b]. The old list is left
            // untouched so the compare-and-set can still match its reference.
            val update = cur + idempotent
            var swapped = false
            do {
                if (stateUpdater.compareAndSet(this, cur, update)) {
                    swapped = true
                    break
                }
            } while (stateUpdater.get(this) === cur)
            if (swapped) return 1
        }
    }

    override fun invoke(cause: Throwable?) {
        handleCancellation(cause)
    }

    inner class CancelledState

    companion object {
        /**
         * The updater finds the field by the name "state", so renaming that field breaks the
         * updater when the class is initialised.
         */
        @JvmField
        val stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(
                ContinuationState::class.java,
                Any::class.java,
                "state"
            )
    }
}
