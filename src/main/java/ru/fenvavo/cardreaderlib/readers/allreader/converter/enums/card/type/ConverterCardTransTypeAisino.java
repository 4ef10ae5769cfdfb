package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.card.type;

import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.cardreaderlib.enums.CardTransType;

/**
 * How the Aisino reader read the card, as a library card type. A Mifare card is no payment card
 * read, so it gives UNKNOWN, as does null.
 */
public class ConverterCardTransTypeAisino {
    public CardTransType forward(CardInteractionType cardInteractionType) {
        if (cardInteractionType == null) {
            return CardTransType.UNKNOWN;
        }
        switch (cardInteractionType) {
            case MAGNETIC_STRIPE:
                return CardTransType.MAGNETIC_STRIPE;
            case EMV:
                return CardTransType.CONTACT_EMV;
            case CONTACTLESS_EMV:
                return CardTransType.CONTACTLESS_EMV;
            case CONTACTLESS_TRACK:
                return CardTransType.CONTACTLESS_TRACK;
            default:
                return CardTransType.UNKNOWN;
        }
    }
}
