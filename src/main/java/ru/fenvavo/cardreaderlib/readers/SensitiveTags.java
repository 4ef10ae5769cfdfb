/*
 * Pairs a guarded card expiry date with the format it is in.
 */
package ru.fenvavo.cardreaderlib.readers;

import ru.fenvavo.cardreaderlib.enums.CardExpDateFormat;
import ru.fenvavo.utils.emv.taglib.GuardedValue;

public class SensitiveTags {
    private final GuardedValue cardExpDate;

    private final CardExpDateFormat cardExpDateFormat;

    public SensitiveTags(final GuardedValue cardExpDate, final CardExpDateFormat cardExpDateFormat) {
        this.cardExpDate = cardExpDate;
        this.cardExpDateFormat = cardExpDateFormat;
    }

    /**
     * Returns the result of GuardedValue.cloneAndClean on the stored value, not the field itself.
     */
    public GuardedValue getCardExpDate() {
        return GuardedValue.cloneAndClean(cardExpDate);
    }

    public CardExpDateFormat getCardExpDateFormat() {
        return cardExpDateFormat;
    }
}
