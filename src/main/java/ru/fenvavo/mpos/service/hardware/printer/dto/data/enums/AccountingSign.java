package ru.fenvavo.mpos.service.hardware.printer.dto.data.enums;

/**
 * The kind of settlement a correction receipt corrects.
 */
public enum AccountingSign {
    INCOMING,
    INCOMING_REFUND,
    OUTCOME,
    OUTCOME_REFUND
}
