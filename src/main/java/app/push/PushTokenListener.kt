/*
 * Receives the result of a push token request. A successful, non-null token is saved as the
 * pushToken preference. On success the token is logged even when it is null, and a failure is
 * logged as a warning with the task's exception.
 */
package app.push

import android.content.Context
import android.util.Log
import app.util.AppUtils
import app.util.Prefs
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class PushTokenListener(val context: Context) : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            // Get new FCM registration token
            val token2 = task.result
            if (token2 != null) {
                Prefs.factory.get(context)
                    .putStringPref("pushToken", token2)
            }
            // Log
            val msg = "notifyToken---$token2"
            AppUtils.instance.logMessage(msg)
        } else {
            Log.w("StockScreener", "Fetching FCM registration token failed", task.exception)
        }
    }
}
