/*
 * Maps a register answer from the JSON keys through Gson. The top-level merchant fields sit next
 * to a nested PIData block with its own merchant and terminal ids, external ids, form URL and QR
 * content. Missing keys stay null, and an answer without PIData leaves the nested object null.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

/**
 * Answer to a register request (PaymentRegister, RefundRegister and the like). Its "PIData" block
 * names the merchant and terminal of the payment instrument and, for e-commerce and dynamic QR,
 * the payment form URL or the QR content.
 */
public class RegisterTransactionResponse extends BaseSessionResponse {

    @Expose
    @SerializedName("MerchantId")
    private String merchantId;

    @Expose
    @SerializedName("MerchantName")
    private String merchantName;

    /**
     * The merchant's phone, read from the "Phone" key.
     */
    @Expose
    @SerializedName("Phone")
    private String merchantPhone;

    @Expose
    @SerializedName("Site")
    private String merchantWeb;

    @Expose
    @SerializedName("INN")
    private String merchantInn;

    @Expose
    @SerializedName("Address")
    private String merchantAddress;

    /**
     * Location text as the host sent it.
     */
    @Expose
    @SerializedName("TransGeoCoord")
    private String transactionGeoLocation;


    /**
     * The MerchantId inside this block is a separate field from the top-level one, and the two may
     * differ.
     */
    @Expose
    @SerializedName("PIData")
    private RegisterPIData pIdataContainer;

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantPhone() {
        return merchantPhone;
    }

    public String getMerchantWeb() {
        return merchantWeb;
    }

    public String getMerchantInn() {
        return merchantInn;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public String getTransactionGeoLocation() {
        return transactionGeoLocation;
    }

    /**
     * Returns null when the answer had no PIData, so check it before reading the form URL or QR
     * content.
     */
    public RegisterPIData getPIdataContainer() {
        return pIdataContainer;
    }

    /**
     * The "PIData" block of a register answer.
     */
    public static class RegisterPIData {

        /**
         * Static nested class, so Gson can create it without an outer instance.
         */
        @Expose
        @SerializedName("MerchantId")
        private String merchantId;

        @Expose
        @SerializedName("TerminalID")
        private String terminalId;

        /**
         * The external ids are kept next to the internal merchant and terminal ids, not in place
         * of them.
         */
        @Expose
        @SerializedName("MerchantExternalId")
        private String merchantExternalId;

        @Expose
        @SerializedName("TerminalExternalId")
        private String terminalExternalId;

        /**
         * Stays null when the host sends no form URL.
         */
        @Expose
        @SerializedName("FormUrl")
        private String formUrl;

        /**
         * Stays null when the host sends no QR content.
         */
        @Expose
        @SerializedName("QrContent")
        private String qrContent;

        public String getMerchantId() {
            return merchantId;
        }

        public String getTerminalId() {
            return terminalId;
        }

        public String getMerchantExternalId() {
            return merchantExternalId;
        }

        public String getTerminalExternalId() {
            return terminalExternalId;
        }

        public String getFormUrl() {
            return formUrl;
        }

        public String getQrContent() {
            return qrContent;
        }
    }
}
