/*
 * Runnable whose single step dismisses the dialog through the shared AppUtils instance.
 */
package app.screen;

import app.util.AppUtils;

public final class RefreshTask implements Runnable {
    @Override
    public final void run() {
        AppUtils.instance.dismissDialog();
    }
}
