/*
 * Maps a card number to a payment system by checking BIN ranges in list order and returning the
 * first one whose inclusive bounds contain the number, or UNKNOWN if none does.
 */
package ru.fenvavo.cardreaderlib.parser;

import java.math.BigInteger;
import java.util.List;

import ru.fenvavo.cardreaderlib.enums.PaymentSystem;

public class PaymentSystemSelector {

    public PaymentSystemSelector() {

    }

    public PaymentSystem select(final List<BinRangePaymentSystemData> binRanges,
                                final String cardNumber) {
        // A null list or null card number gives UNKNOWN; an empty list skips the loop and reaches
        // the same result.
        if (cardNumber == null || binRanges == null) {
            return PaymentSystem.UNKNOWN;
        }

        // Parsing throws NumberFormatException on an empty or non-digit string, and select does
        // not catch it.
        BigInteger cardNumberInteger = new BigInteger(cardNumber);
        for (BinRangePaymentSystemData binRangePaymentSystemData : binRanges) {
            // Entries with a null bound are skipped, and the first matching entry wins over any
            // later overlapping one. For example, 4000123412341234 matches a start of
            // 4000000000000000 and an end of 4999999999999999.
            if (binRangePaymentSystemData.getEndRange() != null
                    && binRangePaymentSystemData.getStartRange() != null
                    && cardNumberInteger.compareTo(new BigInteger(binRangePaymentSystemData.getStartRange())) >= 0
                    && cardNumberInteger.compareTo(new BigInteger(binRangePaymentSystemData.getEndRange())) <= 0) {
                return binRangePaymentSystemData.getPaymentSystem();
            }
        }

        return PaymentSystem.UNKNOWN;
    }


}
