// Stand-in for the client object that app.di.AppComponents holds; it declares nothing that is called.
package client;

public interface Client {
}
