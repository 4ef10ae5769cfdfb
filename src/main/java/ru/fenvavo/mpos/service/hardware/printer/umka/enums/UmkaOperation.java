package ru.fenvavo.mpos.service.hardware.printer.umka.enums;

/**
 * The operation a fiscal state is carrying out on the Umka cash register.
 */
public enum UmkaOperation {
    None,
    OpenCycle,
    CloseCycle,
    Payout,
    Fiscal,
    XReport,
    ZReport,
    Introduction,
    Repeat,
    Status,
    RepeatLast,
    Correction
}
