package ru.fenvavo.mpos.service.network.request.collectors.data;

/**
 * Тип оплаты
 */
public enum TransactionMoneyType {

    /**
     * UNKNOWN is declared first, so any reordering changes every ordinal.
     */
    UNKNOWN,

    /**
     * оплата банковской картой
     */
    CARD,

    /**
     * оплата наличными
     */
    CASH,

    BOTH,

    /**
     * оплата Alipay QR кодом.
     */
    ALIPAY,

    ECOM,

    /**
     * оплата произведена динамическим QR кодом.
     */
    DYNAMIC_QR

}
