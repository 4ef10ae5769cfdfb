/*
 * Receives updates while a card is read: each InteractionStatus names either something the
 * cardholder just did or a prompt for what to do next. onPinpadPinEnterStarted marks the start of
 * PIN entry on the pinpad.
 */
package ru.fenvavo.cardreaderlib.manager.methods.output;

public interface CardReaderProgressHandler {
    /**
     * Prompts include combined ones such as INSERT_OR_TAP_OR_SWIPE_CARD, for when several entry
     * methods are accepted at once.
     */
    enum InteractionStatus {
        CARD_INSERTED,
        CARD_TAPPED,
        CARD_SWIPED,
        REMOVE_CARD,
        COMPLETE_MOBILE_INSTRUCTION,
        INSERT_CARD,
        TAP_CARD,
        TAP_CARD_AGAIN,
        SWIPE_CARD,
        INSERT_OR_TAP_CARD,
        INSERT_OR_SWIPE_CARD,
        TAP_OR_SWIPE_CARD,
        INSERT_OR_TAP_OR_SWIPE_CARD,
        USE_CHIP,
        CARD_PRESENTED,
        PRESENT_CARD,
    }

    void onInteractionStatusChanged(InteractionStatus interactionStatus);

    void onPinpadPinEnterStarted();
}
