/*
 * Wraps a conditional-property lookup as a Callable. The call first checks that the host component
 * is active and that its store is ready, and only then asks the store for the app id, event name
 * and origin captured at construction.
 */
package app.analytics;

import java.util.concurrent.Callable;

public final class ConditionalPropertiesTask implements Callable {
    public final String appId;
    public final String eventName;
    public final String origin;
    public final TaskHost owner;

    @Override
    public final Object call() throws Exception {
        TaskHost host = this.owner;
        host.component.ensureActive();
        DataStore store = host.component.store;
        AppComponent.ensureReady(store);
        return store.getConditionalProperties(this.appId, this.eventName, this.origin);
    }

    public ConditionalPropertiesTask(TaskHost host, String appId, String eventName, String origin) {
        this.appId = appId;
        this.eventName = eventName;
        this.origin = origin;
        this.owner = host;
    }
}
