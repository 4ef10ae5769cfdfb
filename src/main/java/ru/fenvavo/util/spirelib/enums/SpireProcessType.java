package ru.fenvavo.util.spirelib.enums;

/**
 * Card interfaces the reader opens for a transaction, sent as one digit in the start-process
 * message.
 */
public enum SpireProcessType {
    ICC_OR_SWIPED("0"),
    ICC_ONLY("1"),
    SWIPED_ONLY("2"),
    CONTACTLESS_ONLY("3"),
    CONTACTLESS_FAIL_FORWARD_TO_ICC_OR_SWIPED("4");

    private final String code;

    SpireProcessType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
