package ru.fenvavo.mpos.service.hardware.printer.umka.enums;

/**
 * How a receipt is paid; the code is the tag that carries the paid sum (1031 cash, 1081
 * electronic).
 */
public enum FiscalPaymentInstrument {
    Cash(1031),
    Electronic(1081);

    private final int code;

    FiscalPaymentInstrument(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
