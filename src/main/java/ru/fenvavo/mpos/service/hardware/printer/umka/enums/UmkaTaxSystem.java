package ru.fenvavo.mpos.service.hardware.printer.umka.enums;

/**
 * Taxation systems as the cash register codes them: one bit each, so the registered systems come
 * as one bitmask (cashbox status "taxes").
 */
public enum UmkaTaxSystem {
    COMMON(1),
    SIMPLIFIED_INCOME(2),
    SIMPLIFIED_INCOME_MINUS_EXPENSE(4),
    UNIFIED_IMPUTED_INCOME(8),
    UNIFIED_AGRICULTURAL(16),
    PATENT(32);

    private final int code;

    UmkaTaxSystem(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * An unknown code gives null.
     */
    public static UmkaTaxSystem getByCode(int code) {
        for (UmkaTaxSystem value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return null;
    }
}
