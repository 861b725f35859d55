// Stand-in for javax.inject's Provider as the Firebase Performance component provider uses it: get() gives
// the provided value.
package inject;

public interface ValueProvider<T> {
    T get();
}
