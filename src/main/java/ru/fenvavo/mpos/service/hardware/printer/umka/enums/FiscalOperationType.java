package ru.fenvavo.mpos.service.hardware.printer.umka.enums;

/**
 * Sign of the settlement of a receipt (tag 1054).
 */
public enum FiscalOperationType {
    Incoming(1),
    IncomingRefund(2),
    Outcome(3),
    OutcomeRefund(4);

    private final int code;

    FiscalOperationType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
