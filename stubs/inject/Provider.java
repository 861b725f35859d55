// Stand-in for Dagger's Factory (a ValueProvider made by a module) that app.di.CacheProvider and
// app.di.ManagerProvider implement.
package inject;

public interface Provider<T> extends ValueProvider<T> {
}
