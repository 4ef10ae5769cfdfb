package ru.fenvavo.aisino_common.enums;

/**
 * Status changes reported while a transaction runs.
 */
public enum TransactionStatus {
    PINPAD_PIN_ENTER_STARTED
}
