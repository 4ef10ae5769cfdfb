/*
 * Maps the JSON keys of response fields to enum constants and back: getString gives a constant's
 * key, and getValue looks the key up in a static map built once from values(). Every key here is
 * spelled the same as its constant's name. So getValue("Amount") returns Amount just as valueOf
 * would, while an unknown key such as "amount" gives null instead of an exception.
 */
package org.ixvezo.lan4gate.Messages.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * Response fields; each constant carries its JSON key. SalesArray holds a JSON array of
 * operation records, every other field a single value.
 */
public enum ResponseFieldsList {
    OperationCode("OperationCode"),
    EcrNumber("EcrNumber"),
    EcrMerchantNumber("EcrMerchantNumber"),
    Status("Status"),
    ResponseCode("ResponseCode"),
    ResponseText("ResponseText"),
    AdditionalInfo("AdditionalInfo"),
    OriginalOperationCode("OriginalOperationCode"),
    OriginalOperationStatus("OriginalOperationStatus"),
    Amount("Amount"),
    PartialAmount("PartialAmount"),
    TotalAmount("TotalAmount"),
    CurrencyCode("CurrencyCode"),
    RRN("RRN"),
    ReceiptReference("ReceiptReference"),
    TransactionID("TransactionID"),
    AuthCode("AuthCode"),
    CardPAN("CardPAN"),
    CardholderName("CardholderName"),
    CardEmvAid("CardEmvAid"),
    CardInputMethod("CardInputMethod"),
    CardholderAuthMethod("CardholderAuthMethod"),
    ExpireDate("ExpireDate"),
    IssuerName("IssuerName"),
    MerchantId("MerchantId"),
    TerminalID("TerminalID"),
    TerminalDateTime("TerminalDateTime"),
    TransDateTime("TransDateTime"),
    TVR("TVR"),
    TSI("TSI"),
    CID("CID"),
    SalesCount("SalesCount"),
    SalesAmount("SalesAmount"),
    SalesArray("SalesArray");

    /**
     * Key-to-constant index; a second constant with an equal key would replace the first.
     */
    private static final Map<String, ResponseFieldsList> mStaticValuesMap = new HashMap<>();

    static {
        // Filled in a static block rather than in the constructor, because enum constants are
        // built before the class's other static fields are initialised.
        for (ResponseFieldsList field : ResponseFieldsList.values()) {
            mStaticValuesMap.put(field.mValue, field);
        }
    }

    private final String mValue;

    ResponseFieldsList(String value) {
        mValue = value;
    }

    public String getString() {
        return mValue;
    }

    /**
     * Returns null for a key that names no field; the match is case-sensitive.
     */
    public static ResponseFieldsList getValue(String value) {
        return mStaticValuesMap.get(value);
    }
}
