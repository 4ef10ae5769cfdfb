/*
 * Maps a Roam CardType to the library's CardTransType. Magnetic stripe, contactless EMV and
 * contact EMV have direct counterparts. Any other value, null included, falls through all three
 * comparisons and yields UNKNOWN, while a non-CardType argument makes the cast throw.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.transformers;

import com.example.dmitry.roamlib.external.enums.CardType;

import ru.fenvavo.cardreaderlib.enums.CardTransType;

public class TransformerCardFormatTypeRoam extends TransformerCardFormatType {

    @Override
    public CardTransType transform(Object object) {
        CardType cardType = (CardType) object;
        CardTransType transType = CardTransType.UNKNOWN;
        if (cardType == CardType.MagneticStripe) {
            transType = CardTransType.MAGNETIC_STRIPE;
        } else if (cardType == CardType.ContactlessEMV) {
            transType = CardTransType.CONTACTLESS_EMV;
        } else if (cardType == CardType.ContactEMV) {
            transType = CardTransType.CONTACT_EMV;
        }
        return transType;
    }
}
