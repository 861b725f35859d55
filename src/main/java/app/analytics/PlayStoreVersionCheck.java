/*
 * Decides whether the installed Play Store is recent enough for Install Referrer by reading its
 * package version code through the package manager. Every failure, whether a missing package
 * manager or an exception from the lookup, is logged as a warning and reported as not compatible.
 */
package app.analytics;

import pm.PackageManagerHandle;
import pm.PackageManagers;

public final class PlayStoreVersionCheck {
    public final AppMeasurementImpl app;

    public final boolean isPlayStoreCompatible() {
        AppMeasurementImpl app = this.app;
        int versionCode;
        try {
            PackageManagerHandle packageManager = PackageManagers.of(app.context);
            if (packageManager == null) {
                Logger logger = app.logger;
                AppMeasurementImpl.ensureInitialized(logger);
                logger.warn.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            versionCode = packageManager.getPackageInfo(128, "com.android.vending").versionCode;
        } catch (Exception e) {
            Logger logger = app.logger;
            AppMeasurementImpl.ensureInitialized(logger);
            logger.warn.logValue("Failed to retrieve Play Store version for Install Referrer", e);
            return false;
        }
        // The comparison is inclusive, so a version code exactly equal to the threshold passes.
        return versionCode >= 80837300;
    }

    public PlayStoreVersionCheck(AppComponent component) {
        this.app = component.impl;
    }
}
