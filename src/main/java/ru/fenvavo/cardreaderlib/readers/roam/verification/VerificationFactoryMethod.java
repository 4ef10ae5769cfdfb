package ru.fenvavo.cardreaderlib.readers.roam.verification;

import ru.fenvavo.cardreaderlib.enums.CardTransType;

/**
 * The check that tells the cardholder verification of a card read: only contactless reads carry
 * it in the reader's answer (DF6F); for other reads there is none and null is returned.
 */
public class VerificationFactoryMethod {
    public Verification getVerification(CardTransType cardTransType) {
        if (cardTransType == CardTransType.CONTACTLESS_EMV || cardTransType == CardTransType.CONTACTLESS_TRACK) {
            return new ContactlessVerification();
        }
        return null;
    }
}
