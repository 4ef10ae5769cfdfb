/*
 * Maps the library's card read type onto the Roam library's enum, one to one for magnetic stripe,
 * contact EMV, contactless EMV and contactless track.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.card.type;

import com.example.dmitry.roamlib.enums.TypeCardTransRoam;

import ru.fenvavo.cardreaderlib.enums.CardTransType;

/**
 * The library's card type as the Roam library's; manual entry and unknown reads have no Roam
 * counterpart.
 */
public class ConverterCardTransTypeRoam {
    public TypeCardTransRoam forward(CardTransType cardTransType) {
        // Null and every type without a Roam counterpart fall to UNNOUN, so the result is never
        // null.
        if (cardTransType == null) {
            return TypeCardTransRoam.UNNOUN;
        }
        switch (cardTransType) {
            case MAGNETIC_STRIPE:
                return TypeCardTransRoam.MAGNETIC_STRIPE;
            case CONTACT_EMV:
                return TypeCardTransRoam.CONTACT_EMV;
            case CONTACTLESS_EMV:
                return TypeCardTransRoam.CONTACTLESS_EMV;
            case CONTACTLESS_TRACK:
                return TypeCardTransRoam.CONTACTLESS_TRACK;
            default:
                return TypeCardTransRoam.UNNOUN;
        }
    }
}
