package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * Outcome printed on a slip.
 */
public enum TransactionStatus {
    APPROVED,
    REFUSED
}
