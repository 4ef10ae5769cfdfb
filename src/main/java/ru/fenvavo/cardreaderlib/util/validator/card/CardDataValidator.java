/*
 * Runs card data checks and returns the first failure as an AllReaderError, or null when every
 * check passes. The only check is the expiry date, which maps to EXP_DATE.
 */
package ru.fenvavo.cardreaderlib.util.validator.card;

import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.util.validator.card.data.ExpDateValidationData;
import ru.fenvavo.cardreaderlib.util.validator.card.validators.ExpDateValidator;

public class CardDataValidator {

    private final ExpDateValidator expDateValidator;

    public CardDataValidator(ExpDateValidationData expDateValidationData) {
        this.expDateValidator = new ExpDateValidator(expDateValidationData);
    }

    public AllReaderError validate() {
        if (!expDateValidator.isValid()) {
            return AllReaderError.EXP_DATE;
        }
        return null;
    }

}
