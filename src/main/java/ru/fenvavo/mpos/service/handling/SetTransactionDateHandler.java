package ru.fenvavo.mpos.service.handling;

/**
 * Receives the operations found for a date.
 */
public interface SetTransactionDateHandler extends GetTransactionsListHandler {
}
