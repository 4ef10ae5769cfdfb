/*
 * Holds the answer to a payment info request; Gson fills the private fields straight from the JSON
 * object, so field names must match the API's keys. Callers read only order and paymentStatus, and
 * toString prints every field.
 */
package ru.quaralix.paygate.sbp.raiffeisen.sdk.model.in;

import java.math.BigDecimal;

/**
 * The state of the payment by a QR. paymentStatus is NO_INFO or IN_PROGRESS while it is not
 * final, then SUCCESS or DECLINED.
 */
public class PaymentInfo {

    private String qrId;
    private String sbpMerchantId;
    private String order;
    private BigDecimal amount;
    private String currency;
    /**
     * Null when the answer has no paymentStatus, since Gson leaves absent fields unset.
     */
    private String paymentStatus;
    private String createDate;
    private String transactionDate;
    /**
     * A Long rather than a long, so a missing transactionId stays null instead of reading as 0.
     */
    private Long transactionId;
    private String additionalInfo;
    private String paymentDetails;

    public String getOrder() {
        return order;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    @Override
    public String toString() {
        return "PaymentInfo{qrId='" + qrId + "', sbpMerchantId='" + sbpMerchantId + "', order='" + order
                + "', amount=" + amount + ", currency='" + currency + "', paymentStatus='" + paymentStatus
                + "', createDate='" + createDate + "', transactionDate='" + transactionDate
                + "', transactionId=" + transactionId + ", additionalInfo='" + additionalInfo
                + "', paymentDetails='" + paymentDetails + "'}";
    }
}
