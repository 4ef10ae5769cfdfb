package ru.fenvavo.aisino_a90lib.enums;

/**
 * Способы считывания определённых гарантированных данных карты.
 */
public enum CardDataRetrievalType {
    /**
     * Required data are entered manually by a user.
     */
    MANUAL,

    /**
     * Required data are obtained (read) from a card.
     */
    CARD_READING
}
