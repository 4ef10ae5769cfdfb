/*
 * Builds the library's TLS settings from platform defaults. These are the first X509 trust manager
 * from the default TrustManagerFactory and the platform's default hostname verifier. A socket
 * factory is added whose SSLContext uses that same trust manager.
 */
package ru.quaralix.paygate.gateoperations.paymob.auth;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import ru.fenvavo.mpos.service.network.retrofit.SSLConfiguration;

public class SslConfigurationBuilder
{
    public static SSLConfiguration buildAllTrustConfiguration(String url)
    {
        // Index 0 is always present, because getTrustManagers either returns a one-element array
        // or throws.
        X509TrustManager[] trustManagers = getTrustManagers();
        return new SSLConfiguration.Builder()
                       .trustManager(trustManagers[0])
                       .hostnameVerifier(getHostnameVerifier(url))
                       .socketFactory(getSSLSocketFactory(trustManagers))
                       .build();
    }

    private static HostnameVerifier getHostnameVerifier(final String url)
    {
        // The url argument is not read; the same default verifier is returned for every host.
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    // Platform default trust store
    private static X509TrustManager[] getTrustManagers()
    {
        // Throws IllegalStateException, wrapping the cause, if the factory fails, and also when
        // the factory yields no X509 manager.
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return new X509TrustManager[]{(X509TrustManager) manager};
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Default trust manager is unavailable", e);
        }
        throw new IllegalStateException("Default trust manager is unavailable");
    }

    private static SSLSocketFactory getSSLSocketFactory(X509TrustManager[] trustManagers)
    {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // No key managers are passed, so no client certificate is offered; any failure returns
            // null instead of throwing.
            sslContext.init(null, trustManagers, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            return null;
        }
    }
}
