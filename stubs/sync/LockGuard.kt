// Stand-in for Firebase transport's SynchronizationGuard, as the tasks callbacks implement its unit of work:
// execute() runs the work and gives its result.
package sync

class LockGuard {
    fun interface GuardedWork {
        fun execute(): Any?
    }
}
