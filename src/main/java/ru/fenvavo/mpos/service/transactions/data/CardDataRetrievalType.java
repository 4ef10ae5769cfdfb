package ru.fenvavo.mpos.service.transactions.data;

/**
 * Types of retrieving card data during card payment
 */
public enum CardDataRetrievalType {

    /**
     * Reading data from the card
     */
    CARD_READING,

    /**
     * Manual entry of card Data
     */
    MANUAL
}
