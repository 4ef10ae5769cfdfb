package ru.fenvavo.mpos.service.hardware.printer.dto.data;

/**
 * What a printing step printed. The codes of the first twelve follow the printer library's
 * TypePrint codes, so getByCode(typePrint.getCodeType()) finds the matching type: the library's
 * last formed receipt (7) is REPEAT_LAST_FORMED_BUT_NOT_PRINTED_FISCAL, its last successful one
 * (8) REPEAT_LAST_FISCAL.
 */
public enum PrintingType {
    UNKNOWN(0),
    OPEN_CYCLE(1),
    FISCAL_TRANSACTION(2),
    X_REPORT(3),
    Z_REPORT(4),
    REPEAT_TRANSACTION(5),
    GET_STATUS(6),
    REPEAT_LAST_FORMED_BUT_NOT_PRINTED_FISCAL(7),
    REPEAT_LAST_FISCAL(8),
    CORRECTION_CHECK(9),
    SLIP_REPORT(10),
    TEMPLATE_PRINT(11),
    RECONCILIATION_FULL_REPORT(12),
    RECONCILIATION_SHORT_REPORT(13),
    REPORT_CHECK(14),
    SHIFT_REPORT(15),
    INTRODUCTION(16),
    PAYOUT(17);

    private final int code;

    PrintingType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * An unknown code gives UNKNOWN.
     */
    public static PrintingType getByCode(int code) {
        for (PrintingType value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
