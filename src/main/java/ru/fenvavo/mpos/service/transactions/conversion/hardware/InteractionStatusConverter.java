/*
 * Converts each interaction status reported by the card reader into the internal handler's
 * InteractionStatus constant of the same name. Events such as CARD_INSERTED or CARD_TAPPED and
 * prompts such as INSERT_OR_TAP_CARD are matched one to one, so the mapping is a rename between
 * two parallel enums.
 */
package ru.fenvavo.mpos.service.transactions.conversion.hardware;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderProgressHandlerConv;
import ru.fenvavo.mpos.service.transactions.handling.CardStatusInternalHandler;

/**
 * Converts card reader interaction statuses into internal handler statuses
 * @see CardStatusInternalHandler.InteractionStatus
 * @see CardReaderProgressHandlerConv.InteractionStatus
 */
public class InteractionStatusConverter extends NullableConverter<CardReaderProgressHandlerConv.InteractionStatus, CardStatusInternalHandler.InteractionStatus> {

    @Override
    protected CardStatusInternalHandler.InteractionStatus convertForward(CardReaderProgressHandlerConv.InteractionStatus other) {
        // The switch lists sixteen reader statuses. Every reader status needs its own case here,
        // because a status without one falls through to the default.
        switch (other) {

            case CARD_INSERTED: return CardStatusInternalHandler.InteractionStatus.CARD_INSERTED;
            case CARD_TAPPED:  return CardStatusInternalHandler.InteractionStatus.CARD_TAPPED;
            case CARD_SWIPED: return CardStatusInternalHandler.InteractionStatus.CARD_SWIPED;
            case REMOVE_CARD: return CardStatusInternalHandler.InteractionStatus.REMOVE_CARD;
            case COMPLETE_MOBILE_INSTRUCTION: return CardStatusInternalHandler.InteractionStatus.COMPLETE_MOBILE_INSTRUCTION;
            case INSERT_CARD: return CardStatusInternalHandler.InteractionStatus.INSERT_CARD;
            case TAP_CARD: return CardStatusInternalHandler.InteractionStatus.TAP_CARD;
            case TAP_CARD_AGAIN: return CardStatusInternalHandler.InteractionStatus.TAP_CARD_AGAIN;
            case SWIPE_CARD: return CardStatusInternalHandler.InteractionStatus.SWIPE_CARD;
            case INSERT_OR_TAP_CARD: return CardStatusInternalHandler.InteractionStatus.INSERT_OR_TAP_CARD;
            case INSERT_OR_SWIPE_CARD: return CardStatusInternalHandler.InteractionStatus.INSERT_OR_SWIPE_CARD;
            case TAP_OR_SWIPE_CARD: return CardStatusInternalHandler.InteractionStatus.TAP_OR_SWIPE_CARD;
            case INSERT_OR_TAP_OR_SWIPE_CARD: return CardStatusInternalHandler.InteractionStatus.INSERT_OR_TAP_OR_SWIPE_CARD;
            case USE_CHIP: return CardStatusInternalHandler.InteractionStatus.USE_CHIP;
            case CARD_PRESENTED: return CardStatusInternalHandler.InteractionStatus.CARD_PRESENTED;
            case PRESENT_CARD: return CardStatusInternalHandler.InteractionStatus.PRESENT_CARD;
            // An unmatched status becomes null rather than an exception, so the caller receives
            // null for any reader status that has no case here.
            default: return null;
        }
    }

}
