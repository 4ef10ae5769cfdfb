package ru.quaralix.paygate.sbp.raiffeisen.sdk.model.out;

import java.math.BigDecimal;

/**
 * A refund to request, sent as JSON: the amount in roubles of the paid order, a new refund id,
 * the purpose, and the payment's transaction id when known (a negative one is left out).
 */
public class RefundInfo {

    private final BigDecimal amount;
    private final String order;
    private final String refundId;
    private final String paymentDetails;
    private final Long transactionId;

    public RefundInfo(BigDecimal amount, String order, String refundId, String paymentDetails, long transactionId) {
        this.amount = amount;
        this.order = order;
        this.refundId = refundId;
        this.paymentDetails = paymentDetails;
        this.transactionId = transactionId < 0 ? null : transactionId;
    }
}
