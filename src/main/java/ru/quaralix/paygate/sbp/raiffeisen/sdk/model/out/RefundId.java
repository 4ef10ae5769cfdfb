package ru.quaralix.paygate.sbp.raiffeisen.sdk.model.out;

/**
 * Names a refund, by the id it was requested under, in a refund info request.
 */
public class RefundId {

    private final String refundId;

    public RefundId(String refundId) {
        this.refundId = refundId;
    }

    public String getRefundId() {
        return refundId;
    }
}
