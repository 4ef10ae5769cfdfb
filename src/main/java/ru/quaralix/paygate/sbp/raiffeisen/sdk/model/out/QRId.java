package ru.quaralix.paygate.sbp.raiffeisen.sdk.model.out;

/**
 * Names a registered QR in a payment info request.
 */
public class QRId {

    private final String qrId;

    public QRId(String qrId) {
        this.qrId = qrId;
    }

    public String getQrId() {
        return qrId;
    }
}
