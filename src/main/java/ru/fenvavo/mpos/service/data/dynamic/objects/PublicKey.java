/*
 * Holds a key's fields as strings that Gson reads from @-prefixed JSON keys. With getters only,
 * values come from deserialization and absent keys stay null.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A certification authority public key the host sends for a reader.
 */
public class PublicKey implements Serializable {
    @Expose
    @SerializedName("@rid")
    private String applicationId;
    @Expose
    @SerializedName("@idx")
    private String index;
    @Expose
    @SerializedName("@mod")
    private String key;
    @Expose
    @SerializedName("@exp")
    private String exponent;
    @Expose
    @SerializedName("@chk")
    private String checkSum;
    @Expose
    @SerializedName("@expd")
    private String expiryDate;

    public String getApplicationId() {
        return applicationId;
    }

    public String getIndex() {
        return index;
    }

    public String getKey() {
        return key;
    }

    public String getExponent() {
        return exponent;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public String getExpiryDate() {
        return expiryDate;
    }
}
