/*
 * On each get call, fetches the SessionManager singleton, passes it through lm0.d and returns it.
 * The stored AppComponents is kept for construction only; get never reads it.
 */
package app.di;

import com.google.android.gms.internal.ads.lm0;

import com.google.firebase.perf.session.SessionManager;

public final class ManagerProvider implements inject.Provider
{
    public final AppComponents component;
    
    public ManagerProvider(final AppComponents component) {
        this.component = component;
    }
    
    @Override
    public final Object get() {
        final SessionManager manager = SessionManager.getInstance();
        lm0.d(manager);
        return manager;
    }
}
