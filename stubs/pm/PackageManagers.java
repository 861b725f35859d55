// Stand-in for Play-services' Wrappers.packageManager as app.analytics.PlayStoreVersionCheck calls it: a
// handle on the context's PackageManager.
package pm;

import android.content.Context;

public final class PackageManagers {
    private PackageManagers() {
    }

    /**
     * Play-services caches one wrapper; this makes one per call.
     */
    public static PackageManagerHandle of(Context context) {
        return new PackageManagerHandle(context.getPackageManager());
    }
}
