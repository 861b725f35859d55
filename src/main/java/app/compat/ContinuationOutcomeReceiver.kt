/*
 * Resumes a coroutine continuation from an OutcomeReceiver. The class is itself the AtomicBoolean
 * flag, and compareAndSet lets only the first result or error resume the continuation; any later
 * outcome is dropped.
 */
package app.compat

import android.os.OutcomeReceiver
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation

class ContinuationOutcomeReceiver<R, E : Throwable>(val continuation: Continuation<R>) : AtomicBoolean(false), OutcomeReceiver<R, E> {
    override fun onError(error: E) {
        if (compareAndSet(false, true))
            continuation.resumeWith(Result.failure(error))
    }

    override fun onResult(result: R) {
        if (compareAndSet(false, true))
            continuation.resumeWith(Result.Companion.success(result))
    }

    override fun toString(): String = "ContinuationOutcomeReceiver(outcomeReceived = ${get()})"
}
