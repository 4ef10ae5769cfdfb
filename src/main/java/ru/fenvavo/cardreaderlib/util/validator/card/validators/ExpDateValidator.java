/*
 * Decides whether a card's expiry date is still valid against a reference time, comparing only
 * month and year. A missing expiry date, a skip flag that is true or null, or a date that fails to
 * parse all count as valid.
 */
package ru.fenvavo.cardreaderlib.util.validator.card.validators;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ru.fenvavo.cardreaderlib.util.ByteUtils;
import ru.fenvavo.cardreaderlib.util.CompareUtils;
import ru.fenvavo.cardreaderlib.util.validator.card.data.ExpDateValidationData;
import ru.fenvavo.utils.emv.taglib.GuardedValue;

public class ExpDateValidator {

    private final ExpDateValidationData data;

    public ExpDateValidator(ExpDateValidationData data) {
        this.data = data;
    }

    public Boolean isValid() {
        GuardedValue cardExpDate = data.getCardExpDate();

        if (cardExpDate == null) {
            return true;
        }

        Boolean needSkipExpDateValidation = data.getNeedSkipExpDateValidation();

        if (needSkipExpDateValidation != null && !needSkipExpDateValidation) {
            // Falls back to the system clock when no reference time was supplied.
            Date currentTime = data.getCurrentTime() != null ? data.getCurrentTime() : new Date();
            try {
                SimpleDateFormat expDateFormat = new SimpleDateFormat(data.getExpDateFormat().getFormat(), Locale.US);
                // The deprecated constructor counts years from 1900 and months from zero, so this
                // is January 1 of the year 2000. Two-digit years therefore land in the century
                // starting there.
                expDateFormat.set2DigitYearStart(new Date(2000 - 1900, 0, 1));

                // The expiry bytes are turned into a hex digit string before parsing. The card is
                // valid when the month-and-year comparison returns zero or a positive value.
                return CompareUtils.compareDatesOnlyByMonthAndYear(expDateFormat.parse(ByteUtils.bytesToHexString(cardExpDate.getAndClean())), currentTime) >= 0;
            } catch (ParseException e) {
                return true;
            }
        } else {
            // The skip path still cleans the guarded copy even though its bytes are never read.
            cardExpDate.clean();
            return true;
        }
    }

}
