// Stand-in for Crashlytics' generated process-details value and its builder, as app.process.ProcessInfoHelper
// fills it: bits 1, 2 and 4 of setFlags mark pid, importance and defaultProcess as set, and build() refuses
// a builder that lacks any of them or the process name.
package reports

class ProcessDetailsImpl(
    override val processName: String,
    override val pid: Int,
    override val importance: Int,
    override val defaultProcess: Boolean
) : CrashReport.Session.Event.Application.ProcessDetails() {

    class Builder {
        var processName: String? = null
        var pid: Int = 0
        var importance: Int = 0
        var defaultProcess: Boolean = false
        var setFlags: Byte = 0

        fun build(): ProcessDetailsImpl {
            val name = processName
            if (name == null || setFlags.toInt() != 7) {
                // AutoValue's message names each missing property; this one names none.
                throw IllegalStateException("Missing required properties")
            }
            return ProcessDetailsImpl(name, pid, importance, defaultProcess)
        }
    }
}
