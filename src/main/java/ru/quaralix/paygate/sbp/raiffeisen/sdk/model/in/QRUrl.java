package ru.quaralix.paygate.sbp.raiffeisen.sdk.model.in;

/**
 * The answer to a QR registration: the QR's id, the payload to draw as the QR code and a link to
 * its image.
 */
public class QRUrl {

    private String qrId;
    private String payload;
    private String qrUrl;

    public String getQrId() {
        return qrId;
    }

    public String getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        return "QRUrl{qrId='" + qrId + "', payload='" + payload + "', qrUrl='" + qrUrl + "'}";
    }
}
