/*
 * Checks hostnames for TLS connections by handing each one to the platform's default
 * HttpsURLConnection verifier. The mode only decides which class has a static field read first, so
 * every mode accepts and rejects the same hosts.
 */
package app.net;

import app.screen.StockDetailFragment;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class ApiHostnameVerifier implements HostnameVerifier
{
    public final int mode;
    
    public ApiHostnameVerifier(final int mode) {
        this.mode = mode;
    }
    
    @Override
    public final boolean verify(final String s, final SSLSession sslSession) {
        // The static reads make sure the owning classes are initialised.
        switch (this.mode) {
            case 0: {
                final ApiClient instance = ApiClient.INSTANCE;
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
            }
            // Every mode other than 0 comes here, negative values included.
            default: {
                final int tabsLoaded = StockDetailFragment.DEFAULT_MODE;
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
            }
        }
    }
}
