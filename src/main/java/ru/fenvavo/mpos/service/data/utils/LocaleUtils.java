package ru.fenvavo.mpos.service.data.utils;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number formats that do not depend on the device's locale.
 */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    /**
     * Symbols with ASCII digits and a dot as the decimal separator, whatever the device's locale.
     */
    public static DecimalFormatSymbols createStandardDigitsDecimalFormatWithDotSeparator() {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setDecimalSeparator('.');
        symbols.setZeroDigit('0');
        symbols.setMinusSign('-');
        return symbols;
    }
}
