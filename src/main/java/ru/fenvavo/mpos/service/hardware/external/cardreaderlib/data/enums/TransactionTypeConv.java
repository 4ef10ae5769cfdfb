/*
 * Kinds of operation a transaction can carry, from payments and refunds to day closing, firmware
 * update and card data reads.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums;

public enum TransactionTypeConv {
    UNKNOWN,
    PAYMENT,
    EXPENSE,
    REFUND,
    EXPENSE_REFUND,
    CANCEL,
    REVERSAL_OF_LAST,
    CLOSE_DAY,
    GET_OPERATION_DETAILS,
    BARCODE_SCANNING,
    UPDATE_FIRMWARE,
    GET_CARD_DATA,
    GET_TRANSACTIONS_LIST_WITH_CARD_DATA
}
