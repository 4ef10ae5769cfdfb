package ru.fenvavo.aisinoprinterlib.enums;

/**
 * Outcome of the operation printed on a slip.
 */
public enum TransactionStatusEnum {
    APPROVED,
    REFUSED
}
