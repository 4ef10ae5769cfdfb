/*
 * Immutable record linking a payment system to an inclusive card number range, read by
 * PaymentSystemSelector.
 */
package ru.fenvavo.cardreaderlib.parser;

import ru.fenvavo.cardreaderlib.enums.PaymentSystem;

public class BinRangePaymentSystemData {

    private final PaymentSystem paymentSystem;

    /**
     * Bounds are digit strings, so any length fits. PaymentSystemSelector parses them with
     * BigInteger and compares them against the whole card number, so a bound must be as long as
     * the card number and not just its BIN prefix.
     */
    private final String startRange;

    private final String endRange;

    public BinRangePaymentSystemData(final PaymentSystem paymentSystem, final String startRange,
                                     final String endRange) {
        super();
        this.paymentSystem = paymentSystem;

        this.startRange = startRange;
        this.endRange = endRange;
    }

    public PaymentSystem getPaymentSystem() {
        return paymentSystem;
    }

    public String getStartRange() {
        return startRange;
    }

    public String getEndRange() {
        return endRange;
    }

    @Override
    public String toString() {
        return "BinRangePaymentSystemData{" +
                "paymentSystem=" + paymentSystem +
                ", startRange='" + startRange + '\'' +
                ", endRange='" + endRange + '\'' +
                '}';
    }
}
