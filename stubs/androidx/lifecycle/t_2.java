// Stand-in for the obfuscated Dagger factory (androidx.lifecycle.t_2) that provides Firebase Performance's
// SessionManager to app.perf.PerformanceComponentProvider.
package androidx.lifecycle;

import com.google.firebase.perf.session.SessionManager;
import inject.ValueProvider;

public interface t_2 extends ValueProvider<SessionManager> {
}
