/*
 * Holds one immutable bin range: a payment system paired with start and end bounds kept as
 * strings, set once by the constructor and read through getters.
 */
package ru.fenvavo.mpos.service.hardware.configuration.data;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.PaymentSystemConv;

public class BinRangePaymentSystemDataConv {
    private final PaymentSystemConv paymentSystem;
    private final String startRange;
    private final String endRange;

    /**
     * Arguments are stored as given, with no check that the start bound is below the end bound.
     */
    public BinRangePaymentSystemDataConv(PaymentSystemConv paymentSystem, String startRange, String endRange) {
        this.paymentSystem = paymentSystem;
        this.startRange = startRange;
        this.endRange = endRange;
    }

    public PaymentSystemConv getPaymentSystem() { return paymentSystem; }

    public String getStartRange() {
        return startRange;
    }

    public String getEndRange() {
        return endRange;
    }
}
