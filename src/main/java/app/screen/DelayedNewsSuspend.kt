/*
 * Suspends for 500 ms without blocking the thread, then dismisses the progress dialog through
 * AppUtils.
 */
package app.screen

import kotlinx.coroutines.delay
import app.util.AppUtils

suspend fun DelayedNewsSuspend()
{
    delay(500)
    AppUtils.dismissDialog()
}
