/*
 * Callback interface for card reading progress: it reports that pinpad PIN entry has started, and
 * it reports each change of interaction status as one of a fixed set of card presentation states
 * and prompts.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

public interface CardReaderProgressHandlerConv {

    void onPinpadPinEnterStarted();

    void onInteractionStatusChanged(InteractionStatus status);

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
        PRESENT_CARD
    }


}
