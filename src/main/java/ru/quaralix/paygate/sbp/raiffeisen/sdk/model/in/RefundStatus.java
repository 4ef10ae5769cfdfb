package ru.quaralix.paygate.sbp.raiffeisen.sdk.model.in;

import java.math.BigDecimal;

/**
 * The state of a refund: IN_PROGRESS, then COMPLETED or DECLINED.
 */
public class RefundStatus {

    private BigDecimal amount;
    private String refundStatus;

    public String getRefundStatus() {
        return refundStatus;
    }

    @Override
    public String toString() {
        return "RefundStatus{amount=" + amount + ", refundStatus='" + refundStatus + "'}";
    }
}
