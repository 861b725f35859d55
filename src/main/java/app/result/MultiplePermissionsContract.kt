/*
 * Requests several runtime permissions as one result contract. createIntent packs the names into a
 * request-permissions Intent. getSynchronousResult answers without launching when all are already
 * granted. parseResult turns the returned names and grant codes into a name-to-granted map.
 */
package app.result

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat as a_2

/**
 * An {@link ResultContract} for requesting multiple permission.
 */
class MultiplePermissionsContract
    : ResultContract<Array<String>, Map<String, Boolean>>() {

    override fun createIntent(context: ComponentActivity, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun getSynchronousResult(
        context: ComponentActivity,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // An empty request needs no dialog, so an empty map is returned at once.
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap())
        }
        // Gives a map only when every permission is granted; the first denied one stops the scan
        // and yields null, so the caller launches the request. For example, [CAMERA granted,
        // LOCATION denied] stops at LOCATION and returns null.
        val permissionsToStates: Map<String, Boolean>? = run {
            var allGranted = true
            for (permission in input) {
                if (a_2.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false
                    break
                }
            }
            if (allGranted) {
                val statusMap = mutableMapOf<String, Boolean>()
                for (permission in input) {
                    statusMap[permission] = true
                }
                statusMap
            } else {
                null
            }
        }
        return permissionsToStates?.let { SynchronousResult(it) }
    }

    override fun parseResult(
        intent: Intent?,
        resultCode: Int
    ): Map<String, Boolean> {
        // A cancelled result, or one with no Intent, gives an empty map rather than all denied.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return emptyMap()
        }
        val permissions = intent.getStringArrayExtra(
            "androidx.activity.result.contract.extra.PERMISSIONS"
        )
        val grantResults = intent.getIntArrayExtra(
            "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
        )
        if (grantResults == null || permissions == null) {
            return emptyMap()
        }
        val results = grantResults.map { grantResult -> grantResult == PackageManager.PERMISSION_GRANTED }
        // Pairs by position after dropping null names; zip stops at the shorter array, so extra
        // entries on either side are dropped.
        return permissions.filterNotNull().zip(results).toMap()
    }
}
