package ru.fenvavo.mpos.service.transactions.util;

import java.util.List;

import java9.util.Objects;
import java9.util.function.Function;

import ru.fenvavo.mpos.service.data.dynamic.objects.ContactlessLimit;

/**
 * Holds the common utility methods for limit getters and checkers.
 */
public class LimitsUtils {

    /**
     * Holds the limit for the specified currency got for the array of
     * {@link ContactlessLimit}.
     * @param limits The array of {@link ContactlessLimit}.
     * @param currency The specified currency.
     * @param limitGetter The getter that returns limit in the specified currency.
     * @param defaultValue The value that will be returned if there is no limit
     *                     in the specified currency.
     * @return The limit for the specified currency got for the array of
     *         {@link ContactlessLimit} and the default value if there is no
     *         limit in the specified currency.
     */
    public static String getLimitByCurrency(
            List<ContactlessLimit> limits,
            String currency,
            Function<ContactlessLimit, String> limitGetter,
            String defaultValue
    ) {
        // The first entry whose currency matches wins, and later duplicates are ignored. An empty
        // list returns the default; a null list throws.
        for (ContactlessLimit limit : limits) {
            if (isSameCurrency(currency, limit.getCurrencyCode())) {
                // A matching entry whose getter yields null also falls back to the default.
                return Objects.requireNonNullElse(limitGetter.apply(limit), defaultValue);
            }
        }

        return defaultValue;
    }

    /**
     * Compares currencies for the equality. Because currency codes may differ
     * by leading zeros.
     * @param currencyA First currency code to compare.
     * @param currencyB Second currency code to compare.
     * @return {@code true} if currencies are same.
     */
    private static boolean isSameCurrency(String currencyA, String currencyB) {
        // Codes are compared as numbers, so "643" equals "0643". A null or non-numeric code throws
        // NumberFormatException, and that includes codes stored in the list.
        return Long.parseLong(currencyA) == Long.parseLong(currencyB);
    }

}
