package ru.fenvavo.aisinoprinterlib.utils;

import java.math.BigDecimal;

/**
 * Amounts on receipts.
 */
public class AmountUtils {

    private AmountUtils() {
    }

    /** Minor units as a decimal with exponent digits after the point (150050, 2 gives "1500.50"). */
    public static String formatCopsAmountToComplexString(long amount, int exponent) {
        return BigDecimal.valueOf(amount, exponent).toPlainString();
    }
}
