// Stand-in for Crashlytics' Logger: debug and warning lines go to android.util.Log under its tag.
package logging

import android.util.Log

class Logger(private val tag: String) {
    fun debug(message: String) {
        // Crashlytics checks its level first; this always logs.
        Log.d(tag, message)
    }

    fun warn(message: String, throwable: Throwable?) {
        Log.w(tag, message, throwable)
    }

    companion object {
        @JvmStatic
        val defaultLogger = Logger("FirebaseCrashlytics")
    }
}
