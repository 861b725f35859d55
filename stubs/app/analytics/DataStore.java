// Stand-in for the measurement database as app.analytics.ConditionalPropertiesTask reads it: nothing is stored
// here, so an app has no conditional properties.
package app.analytics;

import java.util.Collections;
import java.util.List;

public final class DataStore {
    public List<ConditionalProperty> getConditionalProperties(String appId, String eventName, String origin) {
        return Collections.emptyList();
    }
}
