package ru.fenvavo.aisino_a90lib.transaction;

/**
 * Outcome of the contact EMV transaction step.
 */
public interface TransactionProcessCallback {

    void onTransactionProcessSuccess(TransactionProcessResult transactionProcessResult);

    void onTransactionProcessError(Error error);
}
