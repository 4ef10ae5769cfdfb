/*
 * Builds an OkHttpClient that adds a Basic Authorization header to every request, logs full bodies
 * at debug level, and uses fixed connect, read and write timeouts in seconds.
 */
package ru.fenvavo.mpos.service.network.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import ru.fenvavo.logger.Logger;

public class NetworkClientFactory {

    private static final int CONNECTION_TIMEOUT = 15;
    private static final int WRITE_TIMEOUT = 30;
    private static final int READ_TIMEOUT = 30;

    public static OkHttpClient getUmkaClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        final String username = "USERNAME_PLACEHOLDER";
        final String password = "PASSWORD_PLACEHOLDER";
        // Computed once per client; the interceptor lambda reuses this header value for every
        // request.
        final String credentials = Credentials.basic(username, password);

        Interceptor basicAuthInterceptor = chain -> {
            final Request authenticatedRequest = chain.request().newBuilder()
                    .header("Authorization", credentials)
                    .build();
            return chain.proceed(authenticatedRequest);
        };

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(Logger::d);
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(interceptor);
        // Application interceptors run in the order added, so the logger runs before the
        // Authorization header is set and does not log that header.
        builder.addInterceptor(basicAuthInterceptor);

        builder.connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        return builder.build();
    }

}
