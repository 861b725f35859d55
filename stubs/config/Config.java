// Stand-in for the configuration object that app.di.AppComponents holds; it declares nothing that is called.
package config;

public interface Config {
}
