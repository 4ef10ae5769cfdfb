/*
 * Holds top-level settings in final fields, assembled through the nested Builder. Each builder
 * setter stores one value and returns the builder so calls can be chained; a later call for the
 * same setting overwrites the earlier one. build copies every builder field into a new instance,
 * and the nested terminal, network and security configurations start from their own builders'
 * defaults, so a plain build has non-null sub-configurations unless a caller passes null.
 */
package ru.fenvavo.mpos.service.commons.data;

import ru.fenvavo.mpos.service.commons.data.secure.SecurityConfiguration;
import ru.fenvavo.mpos.service.network.ServerChoose;

public class ConfigurationSettings {
    private final SecurityConfiguration securityConfiguration;
    private final TerminalConfiguration terminalConfiguration;
    private final boolean printerUsed;
    private final NetworkConfiguration networkConfiguration;
    private final boolean umkaEnabled;
    private final boolean loadingConfiguration;
    private final boolean useWebsockets;
    private final boolean forbidCachingTerminalKeys;
    private final ServerChoose serverChoose;

    /**
     * Copies values at build time, so later builder changes do not reach this instance; nested
     * configuration objects are shared by reference with the builder and with any other instance
     * it builds.
     */
    private ConfigurationSettings(Builder builder) {
        this.securityConfiguration = builder.securityConfiguration;
        this.terminalConfiguration = builder.terminalConfiguration;
        this.printerUsed = builder.printerUsed;
        this.networkConfiguration = builder.networkConfiguration;
        this.umkaEnabled = builder.umkaEnabled;
        this.loadingConfiguration = builder.loadingConfiguration;
        this.useWebsockets = builder.useWebsockets;
        this.forbidCachingTerminalKeys = builder.forbidCachingTerminalKeys;
        this.serverChoose = builder.serverChoose;
    }

    public boolean isForbidCachingTerminalKeys() {
        return forbidCachingTerminalKeys;
    }

    public boolean isUseWebsockets() {
        return useWebsockets;
    }

    public boolean isPrinterUsed() {
        return printerUsed;
    }

    public boolean isLoadingConfiguration() {
        return loadingConfiguration;
    }

    public boolean isUmkaEnabled() {
        return umkaEnabled;
    }

    public NetworkConfiguration getNetworkConfiguration() {
        return networkConfiguration;
    }

    public TerminalConfiguration getTerminalConfiguration() {
        return terminalConfiguration;
    }

    public SecurityConfiguration getSecurityConfiguration() {
        return securityConfiguration;
    }

    public ServerChoose getServerChoose() {
        return serverChoose;
    }

    public static class Builder {
        /**
         * Left unset, these two flags are false, the Java default for boolean fields.
         */
        private boolean forbidCachingTerminalKeys;
        private boolean useWebsockets;
        private boolean umkaEnabled = false;
        private boolean printerUsed = false;
        /**
         * The only flag here that defaults to true; pass false to turn it off.
         */
        private boolean loadingConfiguration = true;
        /**
         * These defaults are built once when the Builder is created, not at build time, so every
         * instance from the same builder gets the same default objects.
         */
        private TerminalConfiguration terminalConfiguration = new TerminalConfiguration.Builder().build();
        private NetworkConfiguration networkConfiguration = new NetworkConfiguration.Builder().build();
        private SecurityConfiguration securityConfiguration = new SecurityConfiguration.Builder().build();
        private ServerChoose serverChoose = ServerChoose.API_5_0;

        public Builder forbidCachingTerminalKeys(boolean forbidCachingTerminalKeys) {
            this.forbidCachingTerminalKeys = forbidCachingTerminalKeys;
            return this;
        }

        public Builder useWebsockets(boolean useWebsockets) {
            this.useWebsockets = useWebsockets;
            return this;
        }

        public Builder printerUsed(boolean printerUsed) {
            this.printerUsed = printerUsed;
            return this;
        }

        public Builder loadingConfiguration(boolean loadingConfiguration) {
            this.loadingConfiguration = loadingConfiguration;
            return this;
        }

        public Builder umkaEnabled(boolean umkaEnabled) {
            this.umkaEnabled = umkaEnabled;
            return this;
        }

        /**
         * No null check: null replaces the default and reaches the built instance, and the same
         * holds for the other object setters.
         */
        public Builder terminalConfiguration(TerminalConfiguration terminalConfiguration) {
            this.terminalConfiguration = terminalConfiguration;
            return this;
        }

        public Builder securityConfiguration(SecurityConfiguration securityConfiguration) {
            this.securityConfiguration = securityConfiguration;
            return this;
        }

        public Builder networkConfiguration(NetworkConfiguration networkConfiguration) {
            this.networkConfiguration = networkConfiguration;
            return this;
        }

        public Builder serverChoose(ServerChoose serverChoose) {
            this.serverChoose = serverChoose;
            return this;
        }

        /**
         * May be called more than once; each call returns a new instance from the builder's
         * current values.
         */
        public ConfigurationSettings build() {
            return new ConfigurationSettings(this);
        }

    }
}
