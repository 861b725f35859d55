// Stand-in for Play-services' PackageManagerWrapper as app.analytics.PlayStoreVersionCheck reads a package with
// it (flags first, then the package name).
package pm;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageManagerHandle {
    private final PackageManager packageManager;

    public PackageManagerHandle(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    /**
     * Play-services' wrapper takes the package name first, then the flags.
     */
    public PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, flags);
    }
}
