// Stand-in for the Roam card reader library (com.example.dmitry.roamlib): the EMV terminal type
// (tag 9F35) the reader announces.
package com.example.dmitry.roamlib.enums;

public enum TerminalType {
    ATTENDED_ONLINE_ONLY("21"),
    ATTENDED_OFFLINE_WITH_ONLINE("22"),
    ATTENDED_OFFLINE_ONLY("23"),
    UNATTENDED_ONLINE_ONLY("24"),
    UNATTENDED_OFFLINE_WITH_ONLINE("25"),
    UNATTENDED_OFFLINE_ONLY("26");

    private final String hex;

    TerminalType(String hex) {
        this.hex = hex;
    }

    public String getHex() {
        return hex;
    }

    /** The type with the given hex value; a missing or unknown value gives attended online only. */
    public static TerminalType getTerminalType(String hex) {
        for (TerminalType type : values()) {
            if (type.hex.equalsIgnoreCase(hex)) {
                return type;
            }
        }
        return ATTENDED_ONLINE_ONLY;
    }
}
