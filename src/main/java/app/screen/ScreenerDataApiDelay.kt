package app.screen

import app.util.AppUtils
import kotlinx.coroutines.delay

suspend fun HomeFragment.invoke() {

    // Waits 300 ms, then dismisses the dialog only if the fragment is still attached and its state
    // is not saved.
    delay(300)
    if (!(this.isRemoving || this.isStateSaved || !this.isAdded)) {
        AppUtils.instance.dismissDialog()
    }
}
