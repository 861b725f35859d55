// Stand-ins for the kotlinx.coroutines internals that continuation.ContinuationState and
// app.ads.CacheCompletionHandler name. DeferredValue is kotlinx.coroutines.Deferred. CancellationCallback is
// the cancel handler (called with the cause), SegmentWaiter a waiter parked in a segment slot, and
// PendingContinuation the marker of an operation still in progress.
package coroutines

import segments.IndexedSegment

typealias DeferredValue<T> = kotlinx.coroutines.Deferred<T>

abstract class CancellationCallback {
    abstract fun invoke(cause: Throwable?)

    abstract fun handleCancellation(cause: Throwable?)
}

interface SegmentWaiter {
    fun invokeOnCancellation(segment: IndexedSegment<*>, index: Int)
}

abstract class PendingContinuation
