/*
 * Immutable description of a card reader: its version, serial number, KSN and a map of version
 * strings. Values are collected in the nested Builder and copied into final fields by the
 * constructor, which takes the builder. build() is the usual entry point, but the constructor is
 * public too.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

import java.util.Map;

public class ReaderInfoConv {

    private final String readerVersion;
    private final String serialNumber;
    private final String ksn;
    private final Map<String, String> versions;

    /**
     * Copies the builder's current values. Fields never set on the builder stay null.
     */
    public ReaderInfoConv(Builder builder) {
        this.readerVersion = builder.readerVersion;
        this.serialNumber = builder.serialNumber;
        this.ksn = builder.ksn;
        // Only the reference is assigned, so the instance and the builder hold the same map.
        this.versions = builder.versions;
    }

    public String getReaderVersion() {
        return readerVersion;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getKsn() {
        return ksn;
    }

    /**
     * Returns the stored map reference itself, so changes a caller makes to that map show in this
     * object.
     */
    public Map<String, String> getVersions() {
        return versions;
    }

    public static class Builder {

        private String readerVersion;
        private String serialNumber;
        private String ksn;
        private Map<String, String> versions;

        public Builder readerVersion(String readerVersion) {

            this.readerVersion = readerVersion;
            return this;
        }

        public Builder serialNumber(String serialNumber) {

            this.serialNumber = serialNumber;
            return this;
        }

        public Builder ksn(String ksn) {

            this.ksn = ksn;
            return this;
        }

        public Builder versions(Map<String, String> versions) {

            this.versions = versions;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current values. Nothing is
         * validated.
         */
        public ReaderInfoConv build() {

            return new ReaderInfoConv(this);
        }
    }
}
