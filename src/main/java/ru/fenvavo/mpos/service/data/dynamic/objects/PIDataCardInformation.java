/*
 * Holds the card data of an operation as an immutable value. A Builder collects the twenty-four
 * fields, the private constructor copies them, and Gson writes each one under the key named on it.
 * Most fields are strings passed through as given, with no parsing or checks here. pinEntry and
 * rgid are boxed so that unset ones stay null. Unlike MacData, which it nests, this class is not
 * Serializable.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Card part of a payment instrument sent to the host: how the card was read, its encrypted data and the host's identifiers of the operation.
 */
public class PIDataCardInformation {
    /**
     * Sent under CardMethod as plain text; nothing here limits it to a fixed set of values.
     */
    @Expose
    @SerializedName("CardMethod")
    private final String cardMethod;
    /**
     * The key here is Rrn, while PIDataAbstractHostResult reads RRN; the two spellings differ.
     */
    @Expose
    @SerializedName("Rrn")
    private final String rrn;
    /**
     * The field is terminalID under the key TID; PIDataAbstractHostResult reads the same key into
     * a field called terminalId.
     */
    @Expose
    @SerializedName("TID")
    private final String terminalID;
    @Expose
    @SerializedName("ReceiptNumber")
    private final String receiptNumber;
    @Expose
    @SerializedName("HostResponseCode")
    private final String hostResponseCode;
    /**
     * A single string; nothing here splits or formats it.
     */
    @Expose
    @SerializedName("TerminalReceipt")
    private final String terminalReceipt;
    /**
     * Boxed: null leaves PinEntry out of the JSON by default, while false is written as false.
     */
    @Expose
    @SerializedName("PinEntry")
    private final Boolean pinEntry;
    /**
     * Boxed for the same reason: an unset rgid is omitted, whereas 0 would be sent.
     */
    @Expose
    @SerializedName("RGID")
    private final Integer rgid;
    @Expose
    @SerializedName("MAC")
    private final String mac;
    @Expose
    @SerializedName("EWK")
    private final String ewk;
    /**
     * The field is named macDataContainer, but Gson writes it under MacData as a nested MacData
     * object.
     */
    @Expose
    @SerializedName("MacData")
    private final MacData macDataContainer;
    /**
     * Sent under Track2, while trackLen goes under Track2Len. Both are strings, so the length is
     * sent as text too.
     */
    @Expose
    @SerializedName("Track2")
    private final String trackData;
    @Expose
    @SerializedName("Track2Len")
    private final String trackLen;
    /**
     * Goes under KSN; pinKsn below is a separate field under PINKSN.
     */
    @Expose
    @SerializedName("KSN")
    private final String ksn;
    @Expose
    @SerializedName("TLV")
    private final String tlv;
    /**
     * The field outcomeCvm is written under the key CVM.
     */
    @Expose
    @SerializedName("CVM")
    private final String outcomeCvm;
    /**
     * The field pinData is written under PINBlock; pinToken is a separate value under PinToken.
     */
    @Expose
    @SerializedName("PINBlock")
    private final String pinData;
    @Expose
    @SerializedName("PinToken")
    private final String pinToken;
    /**
     * A String, not a boolean, so the host gets whatever text is set.
     */
    @Expose
    @SerializedName("Fallback")
    private final String fallback;
    @Expose
    @SerializedName("DiscretionaryData")
    private final String discretionaryData;
    @Expose
    @SerializedName("PINKSN")
    private final String pinKsn;
    /**
     * A nested VendorData object under the key VendorData. Its builder setter is the only one
     * named setVendorData.
     */
    @Expose
    @SerializedName("VendorData")
    private final VendorData vendorData;
    @Expose
    @SerializedName("ACD")
    private final String acd;
    /**
     * A plain string here, not an OperationStatus.
     */
    @Expose
    @SerializedName("Status")
    private final String status;

    /**
     * Reachable only through Builder.build(). It copies each field, so setters called on the
     * builder afterwards don't change this instance.
     */
    private PIDataCardInformation(Builder builder) {
        this.cardMethod = builder.cardMethod;
        this.rrn = builder.rrn;
        this.terminalID = builder.terminalID;
        this.receiptNumber = builder.receiptNumber;
        this.hostResponseCode = builder.hostResponseCode;
        this.terminalReceipt = builder.terminalReceipt;
        this.pinEntry = builder.pinEntry;
        this.rgid = builder.rgid;
        this.mac = builder.mac;
        this.ewk = builder.ewk;
        this.macDataContainer = builder.macDataContainer;
        this.trackData = builder.trackData;
        this.trackLen = builder.trackLen;
        this.ksn = builder.ksn;
        this.tlv = builder.tlv;
        this.outcomeCvm = builder.outcomeCvm;
        this.pinData = builder.pinData;
        this.pinToken = builder.pinToken;
        this.fallback = builder.fallback;
        this.discretionaryData = builder.discretionaryData;
        this.pinKsn = builder.pinKsn;
        this.vendorData = builder.vendorData;
        this.acd = builder.acd;
        this.status = builder.status;
    }

    public String getCardMethod() {
        return cardMethod;
    }

    public String getRrn() {
        return rrn;
    }

    public String getTerminalID() {
        return terminalID;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public String getHostResponseCode() {
        return hostResponseCode;
    }

    public String getTerminalReceipt() {
        return terminalReceipt;
    }

    /**
     * Returns null when pinEntry was never set, so unboxing the result straight into a boolean
     * throws NullPointerException.
     */
    public Boolean getPinEntry() {
        return pinEntry;
    }

    /**
     * Returns null, not 0, when rgid was never set.
     */
    public Integer getRgid() {
        return rgid;
    }

    public String getMac() {
        return mac;
    }

    public String getEwk() {
        return ewk;
    }

    public MacData getMacDataContainer() {
        return macDataContainer;
    }

    public String getTrackData() {
        return trackData;
    }

    public String getTrackLen() {
        return trackLen;
    }

    public String getKsn() {
        return ksn;
    }

    public String getTlv() {
        return tlv;
    }

    public String getOutcomeCvm() {
        return outcomeCvm;
    }

    public String getPinData() {
        return pinData;
    }

    public String getPinToken() {
        return pinToken;
    }

    public String getFallback() {
        return fallback;
    }

    public String getDiscretionaryData() {
        return discretionaryData;
    }

    public String getPinKsn() {
        return pinKsn;
    }

    public VendorData getVendorData() {
        return vendorData;
    }

    public String getAcd() {
        return acd;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Mutable, chainable collector. Every method stores its argument and returns this, with no
     * checks, so fields left unset stay null in the built object.
     */
    public static class Builder {
        private String cardMethod;
        private String rrn;
        private String terminalID;
        private String receiptNumber;
        private String hostResponseCode;
        private String terminalReceipt;
        private Boolean pinEntry;
        private Integer rgid;
        private String mac;
        private String ewk;
        private MacData macDataContainer;
        private String trackData;
        private String trackLen;
        private String ksn;
        private String tlv;
        private String outcomeCvm;
        private String pinData;
        private String pinToken;
        private String fallback;
        private String discretionaryData;
        private String pinKsn;
        private VendorData vendorData;
        private String acd;
        private String status;

        /**
         * Builder methods take the bare field name, except setVendorData; keep that spelling when
         * adding calls.
         */
        public Builder cardMethod(String cardMethod) {
            this.cardMethod = cardMethod;
            return this;
        }

        public Builder rrn(String rrn) {
            this.rrn = rrn;
            return this;
        }

        public Builder terminalID(String terminalID) {
            this.terminalID = terminalID;
            return this;
        }

        public Builder receiptNumber(String receiptNumber) {
            this.receiptNumber = receiptNumber;
            return this;
        }

        public Builder hostResponseCode(String hostResponseCode) {
            this.hostResponseCode = hostResponseCode;
            return this;
        }

        public Builder terminalReceipt(String terminalReceipt) {
            this.terminalReceipt = terminalReceipt;
            return this;
        }

        public Builder pinEntry(Boolean pinEntry) {
            this.pinEntry = pinEntry;
            return this;
        }

        public Builder rgid(Integer rgid) {
            this.rgid = rgid;
            return this;
        }

        public Builder mac(String mac) {
            this.mac = mac;
            return this;
        }

        public Builder ewk(String ewk) {
            this.ewk = ewk;
            return this;
        }

        public Builder macDataContainer(MacData macDataContainer) {
            this.macDataContainer = macDataContainer;
            return this;
        }

        public Builder trackData(String trackData) {
            this.trackData = trackData;
            return this;
        }

        public Builder trackLen(String trackLen) {
            this.trackLen = trackLen;
            return this;
        }

        public Builder ksn(String ksn) {
            this.ksn = ksn;
            return this;
        }

        public Builder tlv(String tlv) {
            this.tlv = tlv;
            return this;
        }

        public Builder outcomeCvm(String outcomeCvm) {
            this.outcomeCvm = outcomeCvm;
            return this;
        }

        public Builder pinData(String pinData) {
            this.pinData = pinData;
            return this;
        }

        public Builder pinToken(String pinToken) {
            this.pinToken = pinToken;
            return this;
        }

        public Builder fallback(String fallback) {
            this.fallback = fallback;
            return this;
        }

        public Builder discretionaryData(String discretionaryData) {
            this.discretionaryData = discretionaryData;
            return this;
        }

        public Builder pinKsn(String pinKsn) {
            this.pinKsn = pinKsn;
            return this;
        }

        /**
         * Stores the VendorData reference itself, so the built object shares it.
         */
        public Builder setVendorData(VendorData vendorData) {
            this.vendorData = vendorData;
            return this;
        }

        public Builder acd(String acd) {
            this.acd = acd;
            return this;
        }

        public Builder status(String status) {
            this.status = status;
            return this;
        }

        /**
         * Can be called repeatedly; each call gives a new object built from the builder's current
         * values.
         */
        public PIDataCardInformation build() {
            return new PIDataCardInformation(this);
        }
    }
}
