/*
 * Two unrelated helpers share this class. One is a denied-permission callback that offers to open
 * the app's system settings. The other is a static helper that records a request timer's duration
 * as the response time and then completes the given metrics.
 */
package androidx.fragment.app

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import ba.Timer
import permission.PermissionHelper
import v9.NetworkMetrics

/**
 * MainActivity's prompt for a notification permission that Android no longer asks for: on OK it
 * opens the app's settings page.
 */
class i1_2 : PermissionHelper.DeniedCallback {
    /**
     * The dialog ignores which permissions were denied. Settings opens this app's details page,
     * built from a package URI of the activity's own package name; Cancel just dismisses the
     * dialog.
     */
    override fun onDenied(helper: PermissionHelper, denied: List<String>) {
        val activity = helper.activity
        AlertDialog.Builder(activity)
            .setMessage("Notifications are off for this app. Allow them in Settings.")
            .setPositiveButton("Settings") { _, _ ->
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                )
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    companion object {
        /**
         * The Firebase Performance helper merged under the same name (the app/network wrappers call it): a
         * failed request's metrics take the timer's response time and are completed.
         */
        @JvmStatic
        fun f(timer: Timer, metrics: NetworkMetrics, completed: NetworkMetrics) {
            metrics.setResponseTimeUs(timer.getDurationUs())
            completed.complete()
        }
    }
}
