package ru.fenvavo.mpos.service.transactions.data;

/**
 * The channel the money of a transaction goes through.
 */
public enum TransactionMoneyInteractionType {
    CARD,
    CASH,
    ECOM,
    DYNAMIC_QR,
    ALIPAY,
    UNKNOWN
}
