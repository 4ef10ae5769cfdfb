/*
 * Maps each taxation system to its fiscal code; the codes are distinct powers of two, 1 through
 * 32.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects.printer.enums;

/**
 * Taxation system of a fiscal receipt, by its fiscal bit code.
 */
public enum TaxSystem {
    GENERAL(1),
    SIMPLIFIED_INCOME(2),
    SIMPLIFIED_INCOME_MINUS_EXPENSE(4),
    UNIFIED_IMPUTED_INCOME(8),
    UNIFIED_AGRICULTURAL(16),
    PATENT(32);

    private final int code;

    TaxSystem(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Matches one code exactly; a sum such as 3 (1 plus 2), or 0, matches no constant and returns
     * null.
     */
    public static TaxSystem getByCode(int code) {
        for (TaxSystem value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return null;
    }
}
