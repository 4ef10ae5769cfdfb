/*
 * Chooses the ReadCardStatus prompt for a card read. getCardReadingNotForbiddenMode clears chip
 * and swipe when the FallbackHelper forbids them. getMaxAllowedStatus then picks the status naming
 * the widest combination of the interfaces that remain allowed.
 */
package ru.fenvavo.aisino_a90lib.transaction.reading;

import ru.fenvavo.aisino_a90lib.transaction.FallbackHelper;
import ru.fenvavo.aisino_common.enums.ReadCardStatus;

public class CardStatusQualifier {
    public static ReadCardStatus getMaxAllowedStatus(final CardReadingMode cardReadingMode) {
        return getMaxAllowedStatusByAllowedTypes(
                cardReadingMode.isChipAllowed(),
                cardReadingMode.isMagneticStripeAllowed(),
                cardReadingMode.isContactlessAllowed());
    }

    public static ReadCardStatus getMaxAllowedAndNotForbiddenStatus(final FallbackHelper fallbackHelper, final CardReadingMode cardReadingMode) {
        return getMaxAllowedStatus(getCardReadingNotForbiddenMode(fallbackHelper, cardReadingMode));
    }

    public static CardReadingMode getCardReadingNotForbiddenMode(final FallbackHelper fallbackHelper, final CardReadingMode cardReadingMode) {
        // Only chip and swipe can be forbidden by the fallback state; the contactless flag passes
        // through unchanged.
        final boolean isChipAllowed = !fallbackHelper.isChipForbidden() && cardReadingMode.isChipAllowed();
        final boolean isSwipeAllowed = !fallbackHelper.isSwipeForbidden() && cardReadingMode.isMagneticStripeAllowed();
        final boolean isContactLessAllowed = cardReadingMode.isContactlessAllowed();
        return new CardReadingMode(isChipAllowed, isSwipeAllowed, isContactLessAllowed);
    }

    /**
     * Checks run from all three interfaces down to single ones, so the first match is the
     * broadest. For example, chip false, swipe true and contactless true skip the first three
     * checks and return TAP_OR_SWIPE_CARD.
     */
    private static ReadCardStatus getMaxAllowedStatusByAllowedTypes(boolean isChipAllowed, boolean isSwipeAllowed, boolean isContactlessAllowed) {
        if (isChipAllowed && isSwipeAllowed && isContactlessAllowed)
            return ReadCardStatus.INSERT_OR_TAP_OR_SWIPE_CARD;
        if (isChipAllowed && isSwipeAllowed)
            return ReadCardStatus.INSERT_OR_SWIPE_CARD;
        if (isChipAllowed && isContactlessAllowed)
            return ReadCardStatus.INSERT_OR_TAP_CARD;
        if (isSwipeAllowed && isContactlessAllowed)
            return ReadCardStatus.TAP_OR_SWIPE_CARD;
        if (isChipAllowed)
            return ReadCardStatus.INSERT_CARD;
        if (isSwipeAllowed)
            return ReadCardStatus.SWIPE_CARD;
        // Reached when only contactless is allowed, and also when no interface is allowed at all,
        // so TAP_CARD is returned in both cases.
        return ReadCardStatus.TAP_CARD;

    }
}
