/*
 * Handles a click on an IosDialog's confirm button by reading the builder at click time.
 */
package dialog

import android.content.DialogInterface
import android.view.View

/** The confirm button of an IosDialog: hands the click to the builder's listener, or closes the dialog. */
class DialogButtonClickListener(private val params: IosDialog.Builder) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Read when clicked, not when constructed, so a listener set on the builder later still
        // applies.
        val listener = params.confirmListener
        if (listener != null) {
            // With a listener, the dialog is not dismissed here; the listener gets BUTTON_POSITIVE
            // and must close the dialog itself if needed.
            listener.onClick(params.dialog, DialogInterface.BUTTON_POSITIVE)
        } else {
            // params.dialog is lateinit: it must be assigned before the first click, or reading it
            // throws.
            params.dialog.dismiss()
        }
    }
}
