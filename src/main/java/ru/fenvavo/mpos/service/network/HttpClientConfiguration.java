package ru.fenvavo.mpos.service.network;

/**
 * Immutable HTTP client settings. The private constructor leaves createConfiguration as the only
 * way to build one.
 */
public class HttpClientConfiguration {

    private final String url;
    private final int timeout;
    private final boolean gzipEnabled;
    private final ServerChoose serverChoose;
    private final int numberOfAttempts;

    public static final int DEFAULT_NUMBER_OF_ATTEMPTS = 5;
    public static final int DEFAULT_MAX_REQUEST_DURATION = 60;

    private HttpClientConfiguration(final String url, final boolean gzipEnabled, final int timeout,
                                    final int numberOfAttempts, final ServerChoose serverChoose) {
        this.url = url;
        this.gzipEnabled = gzipEnabled;
        this.timeout = timeout;
        this.numberOfAttempts = numberOfAttempts;
        this.serverChoose = serverChoose;
    }

    /**
     * Create configuration based on singular host parameter
     *
     * @param url              host address
     * @param gzipEnabled      enables GZIP on http client
     * @param timeout          request timeout
     * @param numberOfAttempts number of request attempts
     * @param serverChoose     server selection
     * @return created configuration object
     */
    public static HttpClientConfiguration createConfiguration(final String url, final boolean gzipEnabled,
                                                              final int timeout, final int numberOfAttempts,
                                                              final ServerChoose serverChoose) {
        // Values are stored as given, with no range checks. The DEFAULT_ constants are not applied
        // here, so callers must pass them explicitly.
        return new HttpClientConfiguration(url, gzipEnabled, timeout, numberOfAttempts, serverChoose);
    }

    public String getUrl() {
        return url;
    }

    //region Getters

    public int getNumberOfAttempts() {
        return numberOfAttempts;
    }

    public boolean isGzipEnabled() {
        return gzipEnabled;
    }

    public int getTimeout() {
        return timeout;
    }

    public ServerChoose getServerChoose() {
        return serverChoose;
    }
    //endregion
}
