/*
 * Translates the interaction statuses reported through the card reader library's progress handler
 * into the application's matching InteractionStatus, in one direction only. Each recognised
 * constant maps to the constant of the same name. Anything else becomes null rather than a
 * fallback value.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderProgressHandlerConv;

/**
 * Both types are named InteractionStatus but are nested in different handler types, so the
 * qualified names keep them apart.
 */
public class InteractionStatusConverter extends NullableConverter<CardReaderProgressHandler.InteractionStatus,
        CardReaderProgressHandlerConv.InteractionStatus> {

    /**
     * Returns directly from each case, so no shared step follows the match. A null argument makes
     * the switch throw NullPointerException.
     */
    @Override
    public CardReaderProgressHandlerConv.InteractionStatus convertForward(
            CardReaderProgressHandler.InteractionStatus interactionStatus) {
        switch (interactionStatus) {
            case CARD_INSERTED:
                return CardReaderProgressHandlerConv.InteractionStatus.CARD_INSERTED;
            case CARD_TAPPED:
                return CardReaderProgressHandlerConv.InteractionStatus.CARD_TAPPED;
            case CARD_SWIPED:
                return CardReaderProgressHandlerConv.InteractionStatus.CARD_SWIPED;
            case REMOVE_CARD:
                return CardReaderProgressHandlerConv.InteractionStatus.REMOVE_CARD;
            case COMPLETE_MOBILE_INSTRUCTION:
                return CardReaderProgressHandlerConv.InteractionStatus.COMPLETE_MOBILE_INSTRUCTION;
            case INSERT_CARD:
                return CardReaderProgressHandlerConv.InteractionStatus.INSERT_CARD;
            case TAP_CARD:
                return CardReaderProgressHandlerConv.InteractionStatus.TAP_CARD;
            case TAP_CARD_AGAIN:
                return CardReaderProgressHandlerConv.InteractionStatus.TAP_CARD_AGAIN;
            case SWIPE_CARD:
                return CardReaderProgressHandlerConv.InteractionStatus.SWIPE_CARD;
            case INSERT_OR_TAP_CARD:
                return CardReaderProgressHandlerConv.InteractionStatus.INSERT_OR_TAP_CARD;
            case INSERT_OR_SWIPE_CARD:
                return CardReaderProgressHandlerConv.InteractionStatus.INSERT_OR_SWIPE_CARD;
            case TAP_OR_SWIPE_CARD:
                return CardReaderProgressHandlerConv.InteractionStatus.TAP_OR_SWIPE_CARD;
            case INSERT_OR_TAP_OR_SWIPE_CARD:
                return CardReaderProgressHandlerConv.InteractionStatus.INSERT_OR_TAP_OR_SWIPE_CARD;
            case USE_CHIP:
                return CardReaderProgressHandlerConv.InteractionStatus.USE_CHIP;
            case CARD_PRESENTED:
                return CardReaderProgressHandlerConv.InteractionStatus.CARD_PRESENTED;
            case PRESENT_CARD:
                return CardReaderProgressHandlerConv.InteractionStatus.PRESENT_CARD;
            // Unlisted library statuses yield null, not an exception or an UNKNOWN value. A
            // non-null input without a case here therefore still produces null, and callers have
            // to check the result before using it.
            default:
                return null;
        }
    }
}
