// Stand-in for Firebase transport's WorkInitializer as tasks.CrashReportSender runs it: each context of the
// store that still has events is handed to the scheduler.
package tasks

import persistence.EventStore

class PendingWorkScheduler(val store: EventStore, val scheduler: Scheduler) {
    fun interface Scheduler {
        fun schedule(context: Any, attemptNumber: Int)
    }
}
