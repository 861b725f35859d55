// Stand-in for Firebase's lazy provider interface (com.google.firebase.inject.Provider) that app.di.AppComponents
// holds and app.di.CacheProvider hands out: get() gives the provided value.
package provider;

public interface Provider<T> {
    T get();
}
