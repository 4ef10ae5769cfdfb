/*
 * Immutable request settings: server URL, gzip flag, timeout, attempt count, and the repeat and
 * cipher switches, exposed through getters only.
 */
package ru.fenvavo.mpos.service.network.retrofit;

public class RequestConfiguration {

    private final String serverUrl;
    private final boolean gzipEnabled;

    /**
     * No unit is fixed by this class; OkHttpClientProvider, by contrast, takes its timeout
     * explicitly in seconds.
     */
    private final int requestTimeout;

    private final int numberOfAttempts;

    private final boolean repeatMode;
    private final boolean cipherMode;

    /**
     * Values are stored without validation, so an empty URL, a zero timeout or a negative attempt
     * count pass through unchanged to whatever reads them.
     */
    public RequestConfiguration(final String serverUrl,
                                final boolean gzipEnabled,
                                final int requestTimeout,
                                final int numberOfAttempts,
                                final boolean repeatMode,
                                final boolean cipherMode) {

        this.serverUrl = serverUrl;
        this.gzipEnabled = gzipEnabled;
        this.requestTimeout = requestTimeout;
        this.numberOfAttempts = numberOfAttempts;
        this.repeatMode = repeatMode;
        this.cipherMode = cipherMode;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public boolean isGzipEnabled() {
        return gzipEnabled;
    }

    public int getRequestTimeout() {
        return requestTimeout;
    }

    public int getNumberOfAttempts() {
        return numberOfAttempts;
    }

    public boolean isRepeatMode() {
        return repeatMode;
    }

    public boolean isCipherMode() {
        return cipherMode;
    }
}
