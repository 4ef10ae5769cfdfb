package ru.fenvavo.mpos.service.commons.utils;

import java.math.BigDecimal;

/**
 * Amounts between their minor units (kopecks) and decimal strings.
 */
public final class AmountUtils {

    private AmountUtils() {
    }

    /**
     * The amount in minor units: "12.34" with exponent 2 gives 1234, "1234" with exponent 0 gives
     * 1234. Extra decimals are dropped.
     */
    public static long getCopsAmountFromComplexAmountString(String amount, int exponent) {
        return new BigDecimal(amount.trim()).movePointRight(exponent).longValue();
    }

    /**
     * The amount in minor units as a decimal string: 1500 with exponent 3 gives "1.500".
     */
    public static String formatCopsAmountToComplexString(long amount, int exponent) {
        return BigDecimal.valueOf(amount, exponent).toPlainString();
    }
}
