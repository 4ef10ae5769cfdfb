package ru.fenvavo.mpos.service.transactions.data;

import com.google.gson.annotations.SerializedName;

/**
 * How the card data was entered. Sent to the host as its code ("CardMethod").
 */
public enum CardTransType {
    @SerializedName("MAGNETIC")
    MAGNETIC_STRIPE("MAGNETIC"),
    @SerializedName("CHIP")
    CONTACT_EMV("CHIP"),
    @SerializedName("NFC")
    CONTACTLESS_EMV("NFC"),
    @SerializedName("NFC_MAGNETIC")
    CONTACTLESS_TRACK("NFC_MAGNETIC"),
    @SerializedName("MANUAL")
    MANUAL("MANUAL"),
    @SerializedName("UNKNOWN")
    UNKNOWN("UNKNOWN");

    private final String code;

    CardTransType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
