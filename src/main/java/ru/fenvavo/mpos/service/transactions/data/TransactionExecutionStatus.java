/*
 * Lists the stages a running transaction reports: start, operation registration, card prompts and
 * reads, PIN entry, host exchange, confirmation and update start. The constants carry no fields,
 * so reordering them shifts every later ordinal().
 */
package ru.fenvavo.mpos.service.transactions.data;

/**
 * Steps of a transaction reported to the caller while it runs.
 */
public enum TransactionExecutionStatus {
    STARTED,
    REGISTERING_OPERATION,
    CONFIGURATION_COMPLETED,
    INSERT_CARD,
    SWIPE_CARD,
    TAP_CARD,
    PRESENT_CARD,
    INSERT_OR_SWIPE_CARD,
    INSERT_OR_TAP_CARD,
    TAP_OR_SWIPE_CARD,
    INSERT_OR_TAP_OR_SWIPE_CARD,
    TAP_CARD_AGAIN,
    USE_CHIP,
    REMOVE_CARD,
    CARD_INSERTED,
    CARD_SWIPED,
    CARD_TAPPED,
    CARD_PRESENTED,
    CARD_DATA_PROCESSING,
    PINPAD_ENTER_PIN_STARTED,
    COMPLETE_MOBILE_INSTRUCTION,
    GO_ONLINE,
    WORKING_WITH_HOST,
    WAITING_FOR_CONFIRM,
    CONFIRMING,
    UPDATE_STARTED
}
