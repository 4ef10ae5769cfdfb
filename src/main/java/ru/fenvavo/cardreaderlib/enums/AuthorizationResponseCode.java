package ru.fenvavo.cardreaderlib.enums;

/**
 * Authorisation response codes (tag 8A) a terminal sets itself when it decides without the host.
 */
public enum AuthorizationResponseCode {
    OfflineApproved("Y1"),
    OfflineDeclined("Z1"),
    ApprovedAfterCardInitiatedReferral("Y2"),
    DeclinedAfterCardInitiatedReferral("Z2"),
    UnableToGoOnlineApproved("Y3"),
    UnableToGoOnlineDeclined("Z3");

    private final String asciiValue;

    AuthorizationResponseCode(String asciiValue) {
        this.asciiValue = asciiValue;
    }

    public String getAsciiName() {
        return asciiValue;
    }

    /**
     * The value as tag 8A holds it: ASCII as hex, e.g. "Z1" gives "5A31".
     */
    public String getHexValue() {
        StringBuilder builder = new StringBuilder();
        for (char c : asciiValue.toCharArray()) {
            builder.append(String.format("%02X", (int) c));
        }
        return builder.toString();
    }

    /**
     * Matches the two ASCII characters, or their hex form; null when nothing matches.
     */
    public static AuthorizationResponseCode getByAsciiValue(String value) {
        if (value == null) {
            return null;
        }
        for (AuthorizationResponseCode code : values()) {
            if (code.asciiValue.equalsIgnoreCase(value) || code.getHexValue().equalsIgnoreCase(value)) {
                return code;
            }
        }
        return null;
    }
}
