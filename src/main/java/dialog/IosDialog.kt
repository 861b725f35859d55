/*
 * Provides a Dialog without a title and a Builder that holds its text, its listener and the dialog
 * instance for DialogButtonClickListener to read.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Window

/**
 * A plain message dialog without a title bar. Its Builder holds what the caller fills in (message,
 * confirm button text and listener) and the dialog that shows them.
 */
class IosDialog(context: Context) : Dialog(context) {

    init {
        // Runs in the constructor, before any content is set, which is when Android requires
        // window features to be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    class Builder(val context: Context) {
        var message: CharSequence? = null
        var confirmText: CharSequence? = null
        var confirmListener: DialogInterface.OnClickListener? = null
        /**
         * Assigned by the code that builds the dialog and read by DialogButtonClickListener on
         * click.
         */
        lateinit var dialog: IosDialog
    }
}
