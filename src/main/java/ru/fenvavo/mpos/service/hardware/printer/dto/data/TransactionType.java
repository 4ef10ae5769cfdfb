package ru.fenvavo.mpos.service.hardware.printer.dto.data;

/**
 * The operation as a receipt names it (sign of the settlement).
 */
public enum TransactionType {
    UNKNOWN,
    INCOMING,
    INCOMING_REFUND,
    REVERSAL,
    EXPENSE,
    EXPENSE_REFUND
}
