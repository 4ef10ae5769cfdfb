/*
 * Maps the host's answer to an online operation. It holds the PIData block next to authorization
 * fields (AID, application label, auth code, host code and text, RRN, TLV) and the terminal,
 * merchant and location fields. Gson fills the fields from the JSON keys; a key the host leaves
 * out stays null, so any getter may return null. The PIData object is what completion strategies
 * get as their PIDataAbstractHostResult.
 */
package ru.fenvavo.mpos.service.transactions.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataAbstractHostResult;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

/**
 * The host's answer to an online operation: authorization, merchant and terminal fields. Values
 * inside "PIData" take precedence over the top-level ones where both are sent.
 */
public abstract class AbstractTransactionResponse extends BaseSessionResponse {

    /**
     * Passed on separately from the output data to
     * OnlineTransactionResponseCompleteStrategy.completeTransaction.
     */
    @Expose
    @SerializedName("PIData")
    private PIDataAbstractHostResult pIDataAbstractHostResult;

    /**
     * The AID as a raw string.
     */
    @Expose
    @SerializedName("AID")
    private String applicationId;

    @Expose
    @SerializedName("ApplicationLabel")
    private String applicationLabel;

    @Expose
    @SerializedName("AuthCode")
    private String authCode;

    /**
     * Kept apart from the session result code of the base response.
     */
    @Expose
    @SerializedName("HostResultCode")
    private String hostResultCode;

    @Expose
    @SerializedName("HostResultString")
    private String hostResultString;

    @Expose
    @SerializedName("RRN")
    private String rrn;

    /**
     * Kept as one raw string; nothing here splits it into tags.
     */
    @Expose
    @SerializedName("TLV")
    private String tlv;

    @Expose
    @SerializedName("TerminalID")
    private String terminalId;

    @Expose
    @SerializedName("TerminalName")
    private String terminalName;

    /**
     * Location text as the host sent it.
     */
    @Expose
    @SerializedName("TransGeoCoord")
    private String transactionGeoLocation;

    @Expose
    @SerializedName("MerchantId")
    private String merchantId;

    @Expose
    @SerializedName("MerchantName")
    private String merchantName;

    @Expose
    @SerializedName("MerchantJName")
    private String merchantJName;

    /**
     * Here "Phone" is the merchant's number, while the same key in a confirm request carries the
     * customer's phone.
     */
    @Expose
    @SerializedName("Phone")
    private String merchantPhone;

    @Expose
    @SerializedName("Site")
    private String merchantWeb;

    /**
     * The merchant's INN as sent.
     */
    @Expose
    @SerializedName("INN")
    private String merchantInn;

    @Expose
    @SerializedName("Address")
    private String merchantAddress;

    /**
     * The getters return the stored values without defaults or checks.
     */
    public PIDataAbstractHostResult getPIDataAbstractHostResult() {
        return pIDataAbstractHostResult;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getApplicationLabel() {
        return applicationLabel;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getHostResultCode() {
        return hostResultCode;
    }

    public String getHostResultString() {
        return hostResultString;
    }

    public String getRrn() {
        return rrn;
    }

    public String getTlv() {
        return tlv;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public String getTransactionGeoLocation() {
        return transactionGeoLocation;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantJName() {
        return merchantJName;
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
}
