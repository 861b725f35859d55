// Stand-in for the dependency that app.di.AppComponents provides through its price provider; it declares
// nothing that is called.
package price;

public interface PriceHistory {
}
