/*
 * Holds one listener and passes it through Checks.notNull before storing it.
 */
package app.analytics;

import common.Checks;

public final class ListenerHolder {
    public final Listener listener;

    public ListenerHolder(Listener listener) {
        Checks.notNull(listener);
        this.listener = listener;
    }

    public interface Listener {
    }
}
