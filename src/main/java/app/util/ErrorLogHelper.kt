/*
 * The message is appended onto the caller's builder itself, so that builder still holds the joined
 * text after the call.
 */
package app.util

/** Logs a failed request: the given prefix followed by the error message. */
object ErrorLogHelper {
    fun log(prefix: StringBuilder, message: String?, utils: AppUtils) = utils.logMessage(prefix.append(message).toString())
}
