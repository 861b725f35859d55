/*
 * Receives the outcome of a permission request and writes it to the log.
 */
package listeners

import app.util.AppUtils
import java.util.ArrayList

/**
 * The result of the repeated notification-permission request (the one with the rationale and
 * settings prompts); it is only logged.
 */
class PermissionResultCallback : permissions.PermissionResultCallback {
    /**
     * Only the flag and the second list go into the message; the first list is not read. A null
     * list prints as null.
     */
    override fun onPermissionResult(permissionsGranted: Boolean, arrayList: ArrayList<*>?, arrayList2: ArrayList<*>?) {
        AppUtils.logMessage("permissionsGranted $permissionsGranted denied $arrayList2")
    }
}
