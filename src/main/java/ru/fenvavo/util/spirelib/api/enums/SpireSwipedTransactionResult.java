package ru.fenvavo.util.spirelib.api.enums;

/**
 * The terminal's decision on a swiped transaction, sent to the reader to end it.
 */
public enum SpireSwipedTransactionResult {
    APPROVED("0"),
    DECLINED("1");

    private final String code;

    SpireSwipedTransactionResult(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
