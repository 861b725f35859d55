/*
 * It keeps no state and ignores which button was pressed, so one instance can serve every button
 * of any dialog.
 */
package app.util

import android.content.DialogInterface

/**
 * Closes the dialog whose button was pressed.
 */
class DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
