package ru.quaralix.paygate.sbp.raiffeisen.sdk.model.out;

import java.math.BigDecimal;

/**
 * A QR code to register, sent as JSON. The subclass fixes the QR type; SbpClient fills in the
 * merchant id.
 */
public abstract class QR {

    private final String qrType;
    private String sbpMerchantId;
    private final String order;
    private final BigDecimal amount;
    private final String currency = "RUB";
    private String createDate;
    private String qrExpirationDate;
    private String paymentDetails;
    private String additionalInfo;

    protected QR(String qrType, String order, BigDecimal amount) {
        this.qrType = qrType;
        this.order = order;
        this.amount = amount;
    }

    public void setSbpMerchantId(String sbpMerchantId) {
        this.sbpMerchantId = sbpMerchantId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /** Until when the QR may be paid, e.g. "2016-06-15T16:38:55+03:00". */
    public void setQrExpirationDate(String qrExpirationDate) {
        this.qrExpirationDate = qrExpirationDate;
    }

    /** Purpose of the payment, shown to the payer. */
    public void setPaymentDetails(String paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }
}
