package ru.fenvavo.mpos.service.transactions.data;

/**
 * Standard for NFC transactions
 */
public enum ContactlessMode {
    /**
     * NFC transactions with trap to chip and magnetic
     */
    CHIP_MAGNETIC,

    /**
     * NFC transactions with trap to chip
     */
    CHIP,

    /**
     * NFC transactions with trap to magnetic
     */
    MAGNETIC,

    /**
     * Support only transactions after tap to smart card
     */
    DEFAULT
}
