/*
 * One class serves three roles and casts target to a different type in each. As a permission
 * result callback it hands the result to a fragment action. As a task continuation it logs an
 * enqueued crash report and deletes its file. As guarded work it reschedules every active context.
 * Whoever invokes a method must supply a target of the type that method casts to, or a
 * ClassCastException is thrown.
 */
package tasks

import android.util.Log

import androidx.activity.result.ActivityResultCallback

import crashreports.ReportSender
import crashreports.SessionReport
import ui.ResultsFragment as HostFragment
import ui.GrantResultAction as PermissionResultTask
import logging.Logger as CrashLogger
import sync.LockGuard
import taskapi.PendingTask
import taskapi.TaskContinuation

class CrashReportSender(@JvmField val target: Any) : LockGuard.GuardedWork, TaskContinuation,
    ActivityResultCallback<Boolean?> {
    override fun onActivityResult(result: Boolean?) {
        val fragment = target as HostFragment
        fragment.runAction(PermissionResultTask(fragment, result))
    }

    override fun then(task: PendingTask<Any?>): Any? {
        // The cast only checks the target type; the result is never used.
        target as ReportSender
        val sent: Boolean
        if (task.isSuccessful()) {
            val report = task.getResult() as SessionReport
            val logger = CrashLogger.defaultLogger
            logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.sessionId())
            val file = report.reportFile()
            // The report file is deleted only after a successful enqueue. A failed delete is
            // logged as a warning, but the method still returns true.
            if (file.delete()) {
                logger.debug("Deleted report file: " + file.path)
            } else {
                logger.warn("Crashlytics could not delete report file: " + file.path, null)
            }
            sent = true
        } else {
            Log.w(
                "FirebaseCrashlytics",
                "Crashlytics report could not be enqueued to DataTransport",
                task.getException()
            )
            sent = false
        }
        return sent
    }

    override fun execute(): Any? {
        // Walks every context from loadActiveContexts and hands each one to the scheduler.
        val workScheduler = target as PendingWorkScheduler
        for (context in workScheduler.store.loadActiveContexts()) {
            workScheduler.scheduler.schedule(context, 1)
        }
        return null
    }
}
