/*
 * getByVersion checks the constants in declaration order and returns the first whose version
 * string occurs anywhere in the given text. A null or unmatched version yields TWO_IN_ONE.
 */
package ru.fenvavo.aisino_a90lib.enums;

public enum PinpadType {
    TWO_IN_ONE("V12P0"),
    /**
     * Declared before FOUR_IN_ONE with the same version string, so getByVersion returns this
     * constant for any text containing V1200.
     */
    TREE_IN_ONE("V1200"),
    FOUR_IN_ONE("V1200");

    private final String version;

    PinpadType(final String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public static PinpadType getByVersion(final String deviceVersion) {
        for (PinpadType pinpadType : values()) {
            if (deviceVersion != null && deviceVersion.contains(pinpadType.version)) {
                return pinpadType;
            }
        }

        return TWO_IN_ONE;
    }

}
