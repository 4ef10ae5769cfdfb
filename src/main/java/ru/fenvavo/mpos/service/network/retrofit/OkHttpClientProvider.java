/*
 * Creates an OkHttpClient for TLS traffic from an optional SSLConfiguration and one timeout
 * applied to both connect and read. A default trust manager is built from the configuration's
 * KeyStore, and a TLS socket factory is built from that trust manager. EmptyUtils receives each
 * default together with the configuration's own getter, and the chosen pair is installed on the
 * builder. Optional connection specs, certificate pinner and hostname verifier are then set from
 * the configuration through EmptyUtils.setNotNullGotValue.
 */
package ru.fenvavo.mpos.service.network.retrofit;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.network.utils.EmptyUtils;

public class OkHttpClientProvider {

    private final SSLConfiguration sslConfiguration;
    private final int timeoutSeconds;

    public OkHttpClientProvider(final SSLConfiguration sslConfiguration, final int timeoutSeconds) {
        this.sslConfiguration = sslConfiguration;
        this.timeoutSeconds = timeoutSeconds;
    }

    /**
     * Returns null when building fails for any reason, after logging the exception, so callers
     * must handle a null client.
     */
    public OkHttpClient provide() {
        try {
            return getUnsafeOkHttpClient(sslConfiguration, timeoutSeconds);
        } catch (Exception e) {
            Logger.e(e);
            return null;
        }
    }

    private OkHttpClient getUnsafeOkHttpClient(SSLConfiguration sslConfiguration, int timeoutSeconds) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException {
        if (sslConfiguration == null) {
            // A null configuration is replaced by one from an empty Builder, so the later getters
            // are never called on null.
            sslConfiguration = new SSLConfiguration.Builder().build();
        }
        // Both arguments are evaluated first, so the KeyStore-backed trust manager is always
        // built, and can throw, even when the configuration supplies its own.
        X509TrustManager defaultTrustManager = EmptyUtils.getLastNotNullGotValueOrDefault(
                createDefaultTrustManager(sslConfiguration),
                sslConfiguration::getTrustManager
        );
        SSLSocketFactory sslSocketFactory = EmptyUtils.getLastNotNullGotValueOrDefault(
                createDefaultSSLSocketFactory(new X509TrustManager[]{defaultTrustManager}),
                sslConfiguration::getSslSocketFactory
        );
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(Logger::i);
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .sslSocketFactory(sslSocketFactory, defaultTrustManager)

                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)

                .addInterceptor(interceptor);

        addUnnecessaryFieldsIfPresent(builder, sslConfiguration);

        return builder.build();
    }

    private X509TrustManager createDefaultTrustManager(final SSLConfiguration sslConfiguration) throws KeyStoreException, NoSuchAlgorithmException {
        return new KeyStoreTrustManager(sslConfiguration.getKeyStore());
    }

    private SSLSocketFactory createDefaultSSLSocketFactory(final TrustManager[] trustManagers) throws NoSuchAlgorithmException, KeyManagementException {
        final SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, trustManagers, new SecureRandom());
        return sslContext.getSocketFactory();
    }

    private void addUnnecessaryFieldsIfPresent(final OkHttpClient.Builder builder, final SSLConfiguration sslConfiguration) {
        EmptyUtils.setNotNullGotValue(sslConfiguration::getConnectionSpec, builder::connectionSpecs);
        EmptyUtils.setNotNullGotValue(sslConfiguration::getCertificatePinner, builder::certificatePinner);
        EmptyUtils.setNotNullGotValue(sslConfiguration::getHostnameVerifier, builder::hostnameVerifier);
    }

}
