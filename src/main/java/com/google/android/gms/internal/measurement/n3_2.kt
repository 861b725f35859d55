/*
 * Shows a dialog when the notification permission was refused; OK hands control back to the
 * PermissionHelper, and Cancel only closes the dialog.
 */
package com.google.android.gms.internal.measurement

import androidx.appcompat.app.AlertDialog
import permission.PermissionHelper

/**
 * MainActivity's rationale for the notification permission: says why it is asked for and, on OK,
 * asks again.
 */
class n3_2 : PermissionHelper.DeniedCallback {
    /**
     * The denied list is not read. The dialog is built on the helper's activity, so that activity
     * must still be showing.
     */
    override fun onDenied(helper: PermissionHelper, denied: List<String>) {
        AlertDialog.Builder(helper.activity)
            .setMessage("Allow notifications to get stock alerts and market news.")
            .setPositiveButton("OK") { _, _ -> helper.retry() }
            .setNegativeButton("Cancel", null)
            .show()
    }
}
