// Stand-ins for Crashlytics' report sending as tasks.CrashReportSender handles it: the sender (a type only)
// and a session's report, with its id and the file it was written to.
package crashreports

import java.io.File

class ReportSender

class SessionReport(private val sessionId: String, private val reportFile: File) {
    fun sessionId(): String = sessionId

    fun reportFile(): File = reportFile
}
