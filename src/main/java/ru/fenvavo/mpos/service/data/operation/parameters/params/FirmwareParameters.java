/*
 * Immutable firmware update description holding a URL, a version string and a critical flag, built
 * through the nested Builder.
 */
package ru.fenvavo.mpos.service.data.operation.parameters.params;

public class FirmwareParameters {

    private final String url;
    private final String version;
    /**
     * Boxed Boolean, so it is null when critical was never set; unboxing the result of
     * isCriticalFirmware then throws NullPointerException.
     */
    private final Boolean critical;

    private FirmwareParameters(Builder builder) {
        url = builder.url;
        version = builder.version;
        critical = builder.critical;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public Boolean isCriticalFirmware() {
        return critical;
    }

    public static class Builder {

        private String url;
        private String version;
        private Boolean critical;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        public Builder critical(Boolean critical) {
            this.critical = critical;
            return this;
        }

        /**
         * Each call builds a new instance from the current builder values.
         */
        public FirmwareParameters build() {
            return new FirmwareParameters(this);
        }

    }

}
