/*
 * Turns the reader's card entry mode into the transaction's entry mode, which is sent to the host
 * as its code. Each of the five named reader modes maps to the mode with the same meaning.
 */
package ru.fenvavo.mpos.service.transactions.conversion.hardware;

import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.transactions.data.CardTransType;

/**
 * How the reader read the card, as the transaction records it.
 */
public class CardTransactionTypeConverter extends NullableConverter<CardTransTypeConv, CardTransType> {

    @Override
    protected CardTransType convertForward(CardTransTypeConv item) {
        switch (item) {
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
            // Any other reader constant becomes UNKNOWN rather than throwing, so a transaction
            // always gets some entry mode.
            default:
                return CardTransType.UNKNOWN;
        }
    }
}
