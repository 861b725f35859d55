// Stand-in for the dependency that app.di.AppComponents provides through its detail provider; it declares
// nothing that is called.
package detail;

public interface DetailHistory {
}
