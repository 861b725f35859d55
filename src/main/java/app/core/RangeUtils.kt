/*
 * Gathers small helpers: one hands out a continuation handle for a delegate, reusing a handle
 * parked in a DispatchedTask's reusable slot when it can, and the others build stepped
 * progressions and half-open int spans.
 */
package app.core

import app.cancellable.ActiveState
import app.cancellable.CompletedState
import app.cancellable.ContinuationHandle
import app.coroutines.Resumable
import app.dispatch.CLAIMED
import app.dispatch.DispatchedTask
import app.ranges.IntSpan
import app.ranges.Progression

fun <T> getOrCreateHandle(delegate: Resumable<T>): ContinuationHandle<T> {
    // Delegates that are not a DispatchedTask have no parked handle, so a fresh handle in mode 1
    // is made.
    if (delegate !is DispatchedTask) {
        return ContinuationHandle(1, delegate)
    }
    val reusableState = DispatchedTask.REUSABLE_STATE
    var claimed: ContinuationHandle<T>? = null
    while (true) { // lock-free loop: takes the parked handle and leaves the claimed marker in its place
        val state = reusableState.get(delegate)
        // An empty slot is marked CLAIMED and nothing is reused, so control falls through to a
        // fresh handle in mode 2.
        if (state == null) {
            reusableState.set(delegate, CLAIMED)
            claimed = null
            break
        }
        if (state is ContinuationHandle<*>) {
            var swapped: Boolean
            while (true) {
                if (reusableState.compareAndSet(delegate, state, CLAIMED)) {
                    swapped = true
                    break
                }
                // The swap is retried only while the slot still holds the same handle; if the slot
                // changed, the outer loop reads it again.
                if (reusableState.get(delegate) !== state) {
                    swapped = false
                    break
                }
            }
            if (swapped) {
                @Suppress("UNCHECKED_CAST")
                claimed = state as ContinuationHandle<T>
                break
            }
            continue
        }
        if (state !== CLAIMED && state !is Throwable) {
            throw IllegalStateException("Inconsistent state $state")
        }
    }
    if (claimed != null) {
        val handleState = ContinuationHandle.STATE
        val current = handleState.get(claimed)
        val reset: Boolean
        // A parked handle that already completed with a resume token is detached and dropped, and
        // a new mode 2 handle is returned instead.
        if (current is CompletedState && current.resumeToken != null) {
            claimed.detachChild()
            reset = false
        } else {
            // puts the claimed handle back into its initial state before reuse
            ContinuationHandle.DECISION.set(claimed, 536870911)
            handleState.set(claimed, ActiveState)
            reset = true
        }
        if (reset) {
            return claimed
        }
    }
    return ContinuationHandle(2, delegate)
}

public infix fun Progression.step(step: Int): Progression {
    val isPositive = step > 0
    if (!isPositive) {
        throw IllegalArgumentException("Step must be positive, was: $step.")
    }
    // Keeps the original direction: a step of 2 on a descending progression becomes -2, with first
    // and last unchanged.
    return Progression(this.first, this.last, if (this.step > 0) step else -step)
}


public infix fun Int.until(to: Int): IntSpan {
    // Makes the end exclusive, so 3 until 7 gives IntSpan(3, 6); Int.MIN_VALUE cannot be
    // decremented, so that bound gives an empty span.
    if (to <= Int.MIN_VALUE) return IntSpan.EMPTY
    return IntSpan(this, to - 1)
}

fun Any?.equals(other: Any?): Boolean {
    return this === other || (this != null && this.equals(other))
}
