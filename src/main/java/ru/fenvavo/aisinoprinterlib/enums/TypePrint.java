/*
 * Tags each kind of print job with a fixed integer code that getCodeType returns. The codes run
 * from 0 to 11 in declaration order, with UNKNOWN as 0.
 */
package ru.fenvavo.aisinoprinterlib.enums;

/**
 * What a print job was, with its code.
 */
public enum TypePrint {
    UNKNOWN(0),
    OPEN_CYCLE(1),
    FISCAL_TRANSACTION(2),
    X_REPORT(3),
    Z_REPORT(4),
    REPEAT_TRANSACTION(5),
    GET_STATUS(6),
    REPEAT_LAST_FISCAL(7),
    REPEAT_LAST_SUCCESSFUL_FISCAL(8),
    CORRECTION(9),
    SLIP_REPORT(10),
    TEMPLATE_PRINT(11);

    private final int codeType;

    TypePrint(int codeType) {
        this.codeType = codeType;
    }

    public int getCodeType() {
        return codeType;
    }
}
