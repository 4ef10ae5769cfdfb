/*
 * Names the error kinds a payment can end with. No explicit codes are given, so ordinal() follows
 * declaration order from UNKNOWN at 0, and reordering changes those numbers.
 */
package ru.quaralix.paygate.gateoperations;

public enum PaymentActivityErrors {
    UNKNOWN,
    TRANSACTION_ERROR,
    SERVER_ERROR,
    HOST_ERROR,
    READER_ERROR,
    CLOSE_DAY_ERROR,
    LOAD_KEYS_ERROR,
    WRONG_API_ERROR,
    PAYMENT_NULL_TRANSACTION_ERROR,
    PAYMENT_EMPTY_HOST_RESULT_ERROR,
    REPORT_PRINTER_ERROR,
    AUTHORIZATION_ERROR,
    AMOUNT_IS_NULL_ERROR,
    LAN4TAP_TIMEOUT,
    SALE_ERROR,
    SETTLEMENT_ERROR,
    TIMEOUT_ERROR,
    CANCELLED_BY_USER_ERROR;
}
