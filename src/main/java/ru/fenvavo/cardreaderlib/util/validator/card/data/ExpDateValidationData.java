/*
 * Holds the inputs ExpDateValidator needs: the reference time, the card's expiry date as a
 * GuardedValue, the format to parse it with, and whether to skip the check.
 */
package ru.fenvavo.cardreaderlib.util.validator.card.data;

import java.util.Date;

import ru.fenvavo.cardreaderlib.enums.CardExpDateFormat;
import ru.fenvavo.utils.emv.taglib.GuardedValue;

public class ExpDateValidationData {
    private final Date currentTime;

    private final GuardedValue cardExpDate;
    private final CardExpDateFormat expDateFormat;

    /**
     * Boxed so null is possible; ExpDateValidator runs the check only for an explicit false, so
     * null behaves like true.
     */
    private final Boolean needSkipExpDateValidation;

    public ExpDateValidationData(Date currentTime, GuardedValue cardExpDate, CardExpDateFormat expDateFormat, Boolean needSkipExpDateValidation) {
        this.currentTime = currentTime;
        this.cardExpDate = cardExpDate;
        this.expDateFormat = expDateFormat;
        this.needSkipExpDateValidation = needSkipExpDateValidation;
    }

    public Date getCurrentTime() {
        return currentTime;
    }

    /**
     * Goes through GuardedValue.cloneAndClean instead of returning the field, and ExpDateValidator
     * cleans the returned value after use on every path where it is non-null.
     */
    public GuardedValue getCardExpDate() {
        return GuardedValue.cloneAndClean(cardExpDate);
    }

    public CardExpDateFormat getExpDateFormat() {
        return expDateFormat;
    }

    public Boolean getNeedSkipExpDateValidation() {
        return needSkipExpDateValidation;
    }
}
