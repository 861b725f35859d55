// Stand-in for Crashlytics' report model (CrashlyticsReport), only the process-details type that
// app.process.ProcessInfoHelper returns.
package reports

abstract class CrashReport {
    abstract class Session {
        abstract class Event {
            abstract class Application {
                abstract class ProcessDetails {
                    abstract val processName: String
                    abstract val pid: Int
                    abstract val importance: Int
                    abstract val defaultProcess: Boolean
                }
            }
        }
    }
}
