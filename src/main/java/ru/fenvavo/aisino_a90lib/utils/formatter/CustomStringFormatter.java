package ru.fenvavo.aisino_a90lib.utils.formatter;

/**
 * Puts the amount into the caller's pattern: each "%s" of the pattern is replaced by the amount
 * ("Pay %s" gives "Pay 100.00 RUB"). A null or empty pattern gives the amount alone.
 */
public class CustomStringFormatter {

    private static final String PLACEHOLDER = "%s";

    public String format(String pattern, String amount) {
        if (pattern == null || pattern.isEmpty()) {
            return amount;
        }
        return pattern.replace(PLACEHOLDER, amount == null ? "" : amount);
    }
}
