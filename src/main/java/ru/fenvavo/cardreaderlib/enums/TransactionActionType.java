package ru.fenvavo.cardreaderlib.enums;

/**
 * What a TransactionType does to the money.
 */
public enum TransactionActionType {
    UNKNOWN,
    PAYMENT,
    REFUND,
    CANCELLATION
}
