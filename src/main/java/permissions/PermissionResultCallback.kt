/*
 * Called once per PermissionHelper request, after its launcher is unregistered and before any
 * denied-permission callback runs.
 */
package permissions

import java.util.ArrayList

/**
 * Told the outcome of a PermissionHelper request: whether every permission was granted, then the
 * granted and the denied ones.
 */
interface PermissionResultCallback {
    fun onPermissionResult(permissionsGranted: Boolean, arrayList: ArrayList<*>?, arrayList2: ArrayList<*>?)
}
