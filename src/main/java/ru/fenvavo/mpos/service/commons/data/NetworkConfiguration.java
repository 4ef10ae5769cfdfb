/*
 * Holds network settings in final fields, filled by the nested Builder whose chained setters each
 * store one value; build copies them all into a new instance. Values not set keep the builder's
 * defaults.
 */
package ru.fenvavo.mpos.service.commons.data;

import ru.fenvavo.mpos.service.network.retrofit.SSLConfiguration;

public class NetworkConfiguration {
    /**
     * Timeout and repeat mode are boxed, so they can be null if a caller passes null, unlike the
     * primitive flags.
     */
    private final Integer connectionTimeout;
    private final Boolean repeatMode;
    private final boolean needCheckInternet;
    private final String serverUrl;
    private final SSLConfiguration sslConfiguration;
    /**
     * Separate from the flag of the same name in TerminalConfiguration; nothing here links the
     * two.
     */
    private final boolean needFinalRequest;
    private final boolean cipherMode;

    private NetworkConfiguration(Builder builder) {
        this.connectionTimeout = builder.connectionTimeout;
        this.repeatMode = builder.repeatMode;
        this.needCheckInternet = builder.needCheckInternet;
        this.serverUrl = builder.serverUrl;
        this.sslConfiguration = builder.sslConfiguration;
        this.needFinalRequest = builder.needFinalRequest;
        this.cipherMode = builder.cipherMode;
    }

    public boolean isNeedFinalRequest() {
        return needFinalRequest;
    }

    public Integer getConnectionTimeout() {
        return connectionTimeout;
    }

    public Boolean getRepeatMode() {
        return repeatMode;
    }

    public boolean isNeedCheckInternet() {
        return needCheckInternet;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public SSLConfiguration getSslConfiguration() {
        return sslConfiguration;
    }

    public boolean isCipherMode() {
        return cipherMode;
    }

    public static class Builder {
        /**
         * Defaults are a timeout of 30 with repeat mode and the internet check on; serverUrl and
         * sslConfiguration start null, cipherMode and needFinalRequest false.
         */
        private Integer connectionTimeout = 30;
        private Boolean repeatMode = true;
        private boolean needCheckInternet = true;
        private String serverUrl;
        private boolean cipherMode;
        private SSLConfiguration sslConfiguration;
        private boolean needFinalRequest;

        public Builder() {
        }

        public Builder needFinalRequest(boolean needFinalRequest) {
            this.needFinalRequest = needFinalRequest;
            return this;
        }


        /**
         * Stores the value as given, null included; no range check is made.
         */
        public Builder connectionTimeout(Integer connectionTimeout) {
            this.connectionTimeout = connectionTimeout;
            return this;
        }

        public Builder repeatMode(Boolean repeatMode) {
            this.repeatMode = repeatMode;
            return this;
        }

        public Builder needCheckInternet(boolean needCheckInternet) {
            this.needCheckInternet = needCheckInternet;
            return this;
        }

        /**
         * No check on format or null; a null URL stays null after build.
         */
        public Builder serverUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder sslConfiguration(SSLConfiguration sslConfiguration) {
            this.sslConfiguration = sslConfiguration;
            return this;
        }

        public Builder cipherMode(boolean cipherMode) {
            this.cipherMode = cipherMode;
            return this;
        }

        /**
         * Each call returns a new instance from the current builder values.
         */
        public NetworkConfiguration build() {
            return new NetworkConfiguration(this);
        }
    }
}
