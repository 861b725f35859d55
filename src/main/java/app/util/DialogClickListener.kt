/*
 * A click anywhere on the view it is set on dismisses the dialog it was built with, whatever kind
 * it holds.
 */
package app.util

import android.app.Dialog
import android.view.View

/**
 * Closes its dialog; kind 0 is the update dialog's Cancel, the only kind the app uses.
 */
class DialogClickListener(val dialog: Dialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
