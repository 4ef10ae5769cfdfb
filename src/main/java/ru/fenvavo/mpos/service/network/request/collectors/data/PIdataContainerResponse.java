/*
 * Read-only response model that Gson fills with merchant and terminal ids, their external ids, a
 * form URL and a QR payload. Each getter returns the value as received, or null when its key was
 * absent.
 */
package ru.fenvavo.mpos.service.network.request.collectors.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PIdataContainerResponse {

    @Expose
    @SerializedName("MerchantID")
    private String merchantId;

    @Expose
    @SerializedName("TerminalID")
    private String terminalId;

    @Expose
    @SerializedName("MerchantExternalId")
    private String merchantExternalId;

    @Expose
    @SerializedName("TerminalExternalId")
    private String terminalExternalId;

    @Expose
    @SerializedName("FormUrl")
    private String formUrl;

    /**
     * The payload arrives under the key "QrPayloadBase64", and getQrContent returns that string
     * without decoding it.
     */
    @Expose
    @SerializedName("QrPayloadBase64")
    private String   qrContent;

    public String getQrContent() {
        return qrContent;
    }

    public String getFormUrl() {
        return formUrl;
    }

    public String getMerchantExternalId() {
        return merchantExternalId;
    }

    public String getTerminalExternalId() {
        return terminalExternalId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getTerminalId() {
        return terminalId;
    }
}
