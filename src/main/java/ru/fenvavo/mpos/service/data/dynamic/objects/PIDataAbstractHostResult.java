/*
 * Holds host result fields that Gson fills from the keys named on each field. There is no
 * constructor beyond the default and only getters, so every value comes from deserialization and a
 * missing key leaves its field null. The nested MacData is read from the MacData key as a MacData
 * object.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The host's result of an operation within the payment instrument block of its answer.
 */
public class PIDataAbstractHostResult {
    @Expose
    @SerializedName("RRN")
    private String rrn;
    @Expose
    @SerializedName("AuthCode")
    private String authCode;
    @Expose
    @SerializedName("HostResultCode")
    private String hostResultCode;
    /**
     * The TID key here is separate from ExternalTerminalId, and both can be present at once.
     */
    @Expose
    @SerializedName("TID")
    private String terminalId;
    @Expose
    @SerializedName("ExternalTerminalId")
    private String terminalExternalId;
    @Expose
    @SerializedName("ExternalMerchantId")
    private String merchantExternalId;
    @Expose
    @SerializedName("AID")
    private String applicationId;
    @Expose
    @SerializedName("ApplicationLabel")
    private String applicationLabel;
    /**
     * Kept as one string as the host sends it; nothing here parses it.
     */
    @Expose
    @SerializedName("TLV")
    private String tlv;
    @Expose
    @SerializedName("MacData")
    private MacData macData;

    public String getRrn() {
        return rrn;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getHostResultCode() {
        return hostResultCode;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getTerminalExternalId() {
        return terminalExternalId;
    }

    public String getMerchantExternalId() {
        return merchantExternalId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getApplicationLabel() {
        return applicationLabel;
    }

    public String getTlv() {
        return tlv;
    }

    public MacData getMacData() {
        return macData;
    }
}
