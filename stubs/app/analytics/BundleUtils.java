// Stand-in for the measurement helper that turns user properties into a Bundle, as
// app.analytics.UserPropertiesFetchTask calls it: each property's name with its long, double or string value.
package app.analytics;

import android.os.Bundle;

import java.util.List;

public final class BundleUtils {
    private BundleUtils() {
    }

    public static Bundle toBundle(List<UserAttributeParcel> properties) {
        Bundle bundle = new Bundle();
        if (properties == null) return bundle;
        for (UserAttributeParcel property : properties) {
            if (property.stringValue != null) bundle.putString(property.name, property.stringValue);
            else if (property.longValue != null) bundle.putLong(property.name, property.longValue);
            else if (property.doubleValue != null) bundle.putDouble(property.name, property.doubleValue);
        }
        return bundle;
    }
}
