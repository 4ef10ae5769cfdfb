/*
 * Each constant carries the string key under which one SDK or services version value is looked up,
 * and getKey returns that key unchanged.
 */
package ru.fenvavo.aisino_a90lib.enums;

public enum ApiVersionKey {
    SDK_CORE_VERSION_KEY("APICORE_VER"),
    SERVICES_API_CORE_VERSION_KEY("SDKSER_APICORE"),
    SERVICES_PACKAGE("SDKSER_PKG"),
    SERVICES_VERSION_CODE("SDKSER_VERCODE"),
    SERVICES_VERSION_NAME("SDKSER_VERNAME");

    private String key;

    ApiVersionKey(final String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
