package ru.fenvavo.util.spirelib.api.enums;

/**
 * Outcome of the online authorisation attempt, sent back to the reader.
 */
public enum SpireIccGoOnlineResult {
    AUTHORIZATION_SUCCESS("0"),
    UNABLE_TO_GO_ONLINE("1"),
    TECHNICAL_ISSUE("2");

    private final String code;

    SpireIccGoOnlineResult(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
