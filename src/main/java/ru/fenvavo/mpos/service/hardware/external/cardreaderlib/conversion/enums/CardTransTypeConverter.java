/*
 * Maps the card reading method between the service's and the reader library's enums, five named
 * methods one to one in each direction, with every other constant falling to UNKNOWN.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;

/**
 * Card reading method: forward to the reader library's, backward from it. The library has no
 * MIFARE reading, so MIFARE goes to it as UNKNOWN.
 */
public class CardTransTypeConverter extends NullableConverterDuo<CardTransTypeConv, CardTransType> {
    @Override
    protected CardTransType convertForward(CardTransTypeConv conv) {
        // A method added to both enums must get a case in both switches; otherwise it becomes
        // UNKNOWN without any error.
        switch (conv) {
            case MAGNETIC_STRIPE:
                return CardTransType.MAGNETIC_STRIPE;
            case CONTACT_EMV:
                return CardTransType.CONTACT_EMV;
            case CONTACTLESS_EMV:
                return CardTransType.CONTACTLESS_EMV;
            case CONTACTLESS_TRACK:
                return CardTransType.CONTACTLESS_TRACK;
            case MANUAL:
                return CardTransType.MANUAL;
            // MIFARE and UNKNOWN reach this default, so a MIFARE method sent forward and brought
            // back returns as UNKNOWN, not MIFARE.
            default:
                return CardTransType.UNKNOWN;
        }
    }

    @Override
    protected CardTransTypeConv convertBackward(CardTransType cardTransType) {
        switch (cardTransType) {
            case MAGNETIC_STRIPE:
                return CardTransTypeConv.MAGNETIC_STRIPE;
            case CONTACT_EMV:
                return CardTransTypeConv.CONTACT_EMV;
            case CONTACTLESS_EMV:
                return CardTransTypeConv.CONTACTLESS_EMV;
            case CONTACTLESS_TRACK:
                return CardTransTypeConv.CONTACTLESS_TRACK;
            case MANUAL:
                return CardTransTypeConv.MANUAL;
            // Any library constant besides the five named ones, UNKNOWN included, comes back as
            // UNKNOWN rather than throwing.
            default:
                return CardTransTypeConv.UNKNOWN;
        }
    }
}
