/*
 * Builds process details for crash reports from ActivityManager data. getRunningProcesses keeps
 * only the processes with this app's uid and marks the one whose name matches the app's own
 * process name. getCurrentProcess looks up the current pid in that list. If the pid is not found,
 * it builds the entry from the platform process name, with importance 0.
 */
package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import reports.CrashReport
import reports.ProcessDetailsImpl

/**
 * Helper utilities for retrieving process information from an Android context.
 */
object ProcessInfoHelper {

    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0
    ): ProcessDetailsImpl {
        val builder = ProcessDetailsImpl.Builder()
        builder.processName = processName
        builder.pid = pid
        // Bits 1, 2 and 4 are set in setFlags alongside the assigned fields, with defaultProcess
        // fixed at false.
        val flags = builder.setFlags.toInt() or 1
        builder.importance = importance
        builder.defaultProcess = false
        builder.setFlags = (flags or 2 or 4).toByte()
        return builder.build()
    }

    fun getRunningProcesses(context: Context): List<ProcessDetailsImpl> {
        val appUid = context.applicationInfo.uid
        val appProcessName = context.applicationInfo.processName

        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val runningProcesses = activityManager?.runningAppProcesses ?: emptyList()

        return runningProcesses
            .filterNotNull()
            .filter { it.uid == appUid }
            .map { process ->
                val builder = ProcessDetailsImpl.Builder()
                // A running process without a name stops the whole mapping with
                // NullPointerException.
                val processName = process.processName ?: throw NullPointerException("Null processName")
                builder.processName = processName
                builder.pid = process.pid
                val flags = builder.setFlags.toInt() or 1
                builder.importance = process.importance
                builder.setFlags = (flags or 2).toByte()
                // Only a process whose name equals the application's processName is marked as
                // default.
                builder.defaultProcess = processName == appProcessName
                builder.setFlags = (builder.setFlags.toInt() or 4).toByte()
                builder.build()
            }
    }

    fun getCurrentProcess(context: Context): CrashReport.Session.Event.Application.ProcessDetails {
        val currentPid = android.os.Process.myPid()
        val found = getRunningProcesses(context).firstOrNull { it.pid == currentPid }
        if (found != null) return found

        // API 33 and above use Process.myProcessName, and API 28 and above use
        // Application.getProcessName. Earlier versions, or a null result, fall back to an empty
        // name.
        val processName = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                android.os.Process.myProcessName()
            }
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                Application.getProcessName() ?: ""
            }
            else -> ""
        }

        return buildProcessInfo(
            processName = processName,
            pid = currentPid,
            importance = 0
        )
    }
}
