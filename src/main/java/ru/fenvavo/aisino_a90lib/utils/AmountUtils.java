package ru.fenvavo.aisino_a90lib.utils;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Amounts in minor units.
 */
public class AmountUtils {

    /** Digits of the EMV amount fields (n 12, six bytes BCD). */
    public static final int AMOUNT_LENGTH = 12;

    private AmountUtils() {
    }

    /** The amount as twelve digits with leading zeros, as the kernels take it (1500 gives "000000001500"). */
    public static String getCorrectLengthAmount(long amount) {
        return String.format(Locale.US, "%0" + AMOUNT_LENGTH + "d", amount);
    }

    /** The amount in major units with exponent decimals (150050, 2 gives "1500.50"). */
    public static String formatAmount(long amount, int exponent) {
        return BigDecimal.valueOf(amount, exponent).toPlainString();
    }

    /** Like formatAmount, but whole amounts lose their zero decimals (150000, 2 gives "1500"). */
    public static String formatAmountWithoutZeroCops(long amount, int exponent) {
        BigDecimal value = BigDecimal.valueOf(amount, exponent);
        if (value.remainder(BigDecimal.ONE).signum() == 0) {
            return value.setScale(0).toPlainString();
        }
        return value.toPlainString();
    }
}
