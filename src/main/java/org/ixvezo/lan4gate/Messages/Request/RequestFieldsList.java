/*
 * Lists each request field with its JSON key and a numeric flag, and looks fields up by key
 * through a map built once when the enum class initializes. The flag separates the amount, code
 * and number fields from the text fields; e.g. Amount is numeric and RRN is not.
 */
package org.ixvezo.lan4gate.Messages.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * Request fields. Each constant carries its JSON key and whether it travels as a number.
 */
public enum RequestFieldsList {
    EcrNumber("EcrNumber", true),
    EcrMerchantNumber("EcrMerchantNumber", true),
    OperationCode("OperationCode", true),
    Amount("Amount", true),
    PartialAmount("PartialAmount", true),
    TipsAmount("TipsAmount", true),
    CashbackAmount("CashbackAmount", true),
    CurrencyCode("CurrencyCode", true),
    RRN("RRN", false),
    AuthCode("AuthCode", false),
    ReceiptReference("ReceiptReference", false),
    TransactionID("TransactionID", false),
    CardDataEnc("CardDataEnc", false),
    OpenTags("OpenTags", false),
    EncTags("EncTags", false),
    ProviderCode("ProviderCode", false),
    AdditionalInfo("AdditionalInfo", false);

    private static final Map<String, RequestFieldsList> mStaticValuesMap = new HashMap<>();

    static {
        for (RequestFieldsList field : RequestFieldsList.values()) {
            mStaticValuesMap.put(field.mValue, field);
        }
    }

    /**
     * Every key here equals its constant's name, but getValue matches on this string, not on
     * name().
     */
    private final String mValue;
    private final boolean mNumeric;

    RequestFieldsList(String value, boolean numeric) {
        mValue = value;
        mNumeric = numeric;
    }

    public String getString() {
        return mValue;
    }

    public boolean isNumeric() {
        return mNumeric;
    }

    /**
     * Returns null for a key that names no field; the match is case-sensitive.
     */
    public static RequestFieldsList getValue(String value) {
        return mStaticValuesMap.get(value);
    }
}
