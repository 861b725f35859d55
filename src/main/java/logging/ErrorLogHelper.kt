/*
 * Builds a log line from a caller's prefix and a message.
 */
package logging

import app.util.AppUtils

/** Logs a request error: the caller's prefix followed by the error message, through AppUtils. */
object ErrorLogHelper {
    /**
     * append changes the caller's StringBuilder, so reusing it repeats earlier messages; a null
     * message appends the text null.
     */
    fun log(prefix: StringBuilder, message: String?, appUtils: AppUtils) {
        appUtils.logMessage(prefix.append(message).toString())
    }
}
