/*
 * Maps the host's status strings to constants; each code spells its constant's name.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * Status of an operation as the host lists it.
 */
public enum OperationStatus {
    UNKNOWN("UNKNOWN"),
    IN_PROCESS("IN_PROCESS"),
    COMPLETED("COMPLETED"),
    COMPLETED_BY_CASHIER("COMPLETED_BY_CASHIER"),
    DECLINED("DECLINED"),
    REVERSED("REVERSED"),
    REFUNDED("REFUNDED"),
    CANCELED("CANCELED");

    private final String code;

    OperationStatus(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Matches the code exactly, case included. A null or unknown code gives UNKNOWN rather than
     * null, so callers need no null check.
     */
    public static OperationStatus getByCode(String code) {
        for (OperationStatus value : values()) {
            if (value.code.equals(code)) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
