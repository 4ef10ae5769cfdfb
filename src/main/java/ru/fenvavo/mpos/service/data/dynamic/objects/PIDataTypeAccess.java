/*
 * Maps the host's operation names to constants; each code spells its constant's name.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * Operation a payment instrument may be used for.
 */
public enum PIDataTypeAccess {
    PAYMENT("PAYMENT"),
    REVERSAL("REVERSAL"),
    REFUND("REFUND"),
    EXPENSE("EXPENSE"),
    EXPENSE_REFUND("EXPENSE_REFUND"),
    PARTIAL_REFUND("PARTIAL_REFUND"),
    ORIGINAL_REFUND("ORIGINAL_REFUND");

    private final String code;

    PIDataTypeAccess(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Matches exactly, case included, and returns null for an unknown or null code, so callers
     * must check the result.
     */
    public static PIDataTypeAccess getByCode(String code) {
        for (PIDataTypeAccess value : values()) {
            if (value.code.equals(code)) {
                return value;
            }
        }
        return null;
    }
}
