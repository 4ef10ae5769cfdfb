/*
 * Turns a numeric currency string into a CurrencyCode: null, empty or non-integer input falls back
 * to RUSSIAN_RUBBLE, and any parsed integer is handed to CurrencyCode.getByCode.
 */
package ru.fenvavo.cardreaderlib.util.parser;

import ru.fenvavo.softpaylibrary.enums.CurrencyCode;

public class SoftPayCurrencyCodeParser implements Parser<CurrencyCode> {

    @Override
    public CurrencyCode parse(String stringNumeric) {
        if (stringNumeric == null || stringNumeric.isEmpty()) {
            return CurrencyCode.RUSSIAN_RUBBLE;
        }

        try {
            return CurrencyCode.getByCode(Integer.parseInt(stringNumeric));
        } catch (NumberFormatException e) {
            return CurrencyCode.RUSSIAN_RUBBLE;
        }
    }
}
