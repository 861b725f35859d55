/*
 * forPermission collects permission names. request() registers a one-shot launcher under a new key
 * and launches it with every name collected so far. When the result arrives, the launcher is
 * unregistered, the result map is split into granted and denied lists, and the callback is told
 * first. With showRationale set and something denied, one denied-permission callback follows.
 * retry() runs the same request again using the stored callback.
 */
package permission

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import permissions.PermissionResultCallback

/**
 * Asks for runtime permissions through the activity's result registry and tells the callback which
 * were granted. With showRationale the denied ones go on to rationaleCallback while Android still
 * lets the app explain them, else to settingsCallback (only the settings can grant them then).
 */
class PermissionHelper(val activity: AppCompatActivity) {
    private val permissions = ArrayList<String>()
    private var callback: PermissionResultCallback? = null
    var showRationale = false
    var rationaleCallback: DeniedCallback? = null
    var settingsCallback: DeniedCallback? = null

    fun forPermission(permission: String) = apply { permissions.add(permission) }

    fun request(callback: PermissionResultCallback) {
        this.callback = callback
        // lateinit lets the result lambda unregister the launcher it belongs to, so each request
        // registers and frees its own entry in the registry.
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        // The companion counter gives each request its own key, for example permission#0 and then
        // permission#1. This keeps repeat or overlapping requests from clashing in the registry.
        launcher = activity.activityResultRegistry.register(
            "permission#" + requests++, ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher.unregister()
            val granted = ArrayList(result.filterValues { it }.keys)
            val denied = ArrayList(result.filterValues { !it }.keys)
            callback.onPermissionResult(denied.isEmpty(), granted, denied)
            if (showRationale && denied.isNotEmpty()) {
                val explain = denied.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
                (if (explain) rationaleCallback else settingsCallback)?.onDenied(this, denied)
            }
        }
        launcher.launch(permissions.toTypedArray())
    }

    /** Asks again for the same permissions, with the same callback. */
    fun retry() = request(callback!!)

    /** Shown the permissions that a request left denied. */
    fun interface DeniedCallback {
        fun onDenied(helper: PermissionHelper, denied: List<String>)
    }

    private companion object {
        var requests = 0
    }
}
