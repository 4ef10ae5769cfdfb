package ru.fenvavo.cardreaderlib.readers.roam.verification;

import com.example.dmitry.roamlib.external.enums.CardType;

import ru.fenvavo.cardreaderlib.enums.CardTransType;

/**
 * Card type checks on the Roam reader's answer and on the library's card type.
 */
public final class CardTypeVerivication {

    private CardTypeVerivication() {
    }

    /**
     * The Roam reader read an EMV chip, by contact or contactless.
     */
    public static boolean isRoamChipCard(Object roamCardType) {
        return roamCardType == CardType.ContactEMV || roamCardType == CardType.ContactlessEMV;
    }

    public static boolean isContactlessCard(Object roamCardType) {
        return roamCardType == CardType.ContactlessEMV;
    }

    /**
     * The card ran the full EMV flow (contact or contactless), so its offline checks apply.
     */
    public static boolean isMainChipCard(CardTransType cardTransType) {
        return cardTransType == CardTransType.CONTACT_EMV || cardTransType == CardTransType.CONTACTLESS_EMV;
    }
}
