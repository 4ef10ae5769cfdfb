package ru.fenvavo.util.spirelib.data.icc.enums;

/**
 * The card's final decision, from the complete-transaction message.
 */
public enum SpireTransactionResult {
    UNKNOWN("-1"),
    APPROVED("0"),
    DECLINED("1");

    private final String code;

    SpireTransactionResult(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * A null or unmatched code gives UNKNOWN.
     */
    public static SpireTransactionResult getByCode(String code) {
        for (SpireTransactionResult result : values()) {
            if (result.code.equals(code)) {
                return result;
            }
        }
        return UNKNOWN;
    }
}
