package ru.fenvavo.aisino_common.handlers;

import ru.fenvavo.aisino_common.enums.TransactionStatus;

/**
 * Status changes of a running transaction.
 */
public interface StatusCallback {

    void onStatusChanged(TransactionStatus status);
}
