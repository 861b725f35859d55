/*
 * Closes whichever dialog fired the click, for any button; the which value is ignored.
 */
package app.screen;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
