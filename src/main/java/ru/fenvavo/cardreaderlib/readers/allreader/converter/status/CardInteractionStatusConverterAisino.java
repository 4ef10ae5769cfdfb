/*
 * Translates the reader's card-read status values into the library's InteractionStatus values that
 * are reported to CardReaderProgressHandler. Each listed status maps to the constant of the same
 * name in InteractionStatus, so the two enums are tied together by these cases rather than by
 * ordinal or name lookup.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.status;

import ru.fenvavo.aisino_common.enums.ReadCardStatus;
import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;

public class CardInteractionStatusConverterAisino extends NullableConverter<ReadCardStatus, CardReaderProgressHandler.InteractionStatus> {

    @Override
    protected CardReaderProgressHandler.InteractionStatus convertForward(ReadCardStatus value) {
        // Adding a constant to ReadCardStatus needs a matching case here; otherwise it falls to
        // the default branch.
        switch (value) {
            case CARD_INSERTED:
                return CardReaderProgressHandler.InteractionStatus.CARD_INSERTED;
            case CARD_TAPPED:
                return CardReaderProgressHandler.InteractionStatus.CARD_TAPPED;
            case CARD_SWIPED:
                return CardReaderProgressHandler.InteractionStatus.CARD_SWIPED;
            case REMOVE_CARD:
                return CardReaderProgressHandler.InteractionStatus.REMOVE_CARD;
            case COMPLETE_MOBILE_INSTRUCTION:
                return CardReaderProgressHandler.InteractionStatus.COMPLETE_MOBILE_INSTRUCTION;
            case INSERT_CARD:
                return CardReaderProgressHandler.InteractionStatus.INSERT_CARD;
            case TAP_CARD:
                return CardReaderProgressHandler.InteractionStatus.TAP_CARD;
            case SWIPE_CARD:
                return CardReaderProgressHandler.InteractionStatus.SWIPE_CARD;
            case INSERT_OR_TAP_CARD:
                return CardReaderProgressHandler.InteractionStatus.INSERT_OR_TAP_CARD;
            case INSERT_OR_SWIPE_CARD:
                return CardReaderProgressHandler.InteractionStatus.INSERT_OR_SWIPE_CARD;
            case TAP_OR_SWIPE_CARD:
                return CardReaderProgressHandler.InteractionStatus.TAP_OR_SWIPE_CARD;
            case INSERT_OR_TAP_OR_SWIPE_CARD:
                return CardReaderProgressHandler.InteractionStatus.INSERT_OR_TAP_OR_SWIPE_CARD;
            case USE_CHIP:
                return CardReaderProgressHandler.InteractionStatus.USE_CHIP;
            // Any status without a case, such as a new ReadCardStatus constant, yields null rather
            // than an exception, so callers must be ready for a missing interaction status.
            default:
                return null;
        }
    }

}
