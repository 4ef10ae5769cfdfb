/*
 * Holds a device serial number and a map of version strings. Callers set these on the nested
 * Builder and call build, which passes the builder to the constructor.
 */
package ru.fenvavo.aisino_common.command.results;

import java.util.Map;

public class DeviceInformation {

    private final String serialNumber;
    private final Map<String, String> versions;

    public DeviceInformation(Builder builder) {
        this.serialNumber = builder.serialNumber;
        // The map is kept by reference, so later changes made by whoever passed it in, or through
        // getVersions, show up here.
        this.versions = builder.versions;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public Map<String, String> getVersions() {
        return versions;
    }

    public static class Builder {

        private String serialNumber;
        private Map<String, String> versions;

        public Builder serialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
            return this;
        }

        public Builder versions(Map<String, String> versions) {
            this.versions = versions;
            return this;
        }

        public DeviceInformation build() {
            return new DeviceInformation(this);
        }
    }
}
