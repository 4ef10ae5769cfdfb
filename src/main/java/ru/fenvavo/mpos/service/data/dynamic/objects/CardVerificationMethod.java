/*
 * Holds the card verification options read from the JSON keys "Pin", "Sign" and "PinBypass".
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardVerificationMethod {

    /**
     * Boxed Boolean: a key missing from the JSON leaves the field null, so check for null before
     * unboxing.
     */
    @Expose
    @SerializedName("Pin")
    private Boolean pin;

    @Expose
    @SerializedName("Sign")
    private Boolean sign;

    @Expose
    @SerializedName("PinBypass")
    private Boolean pinByPass;

    public Boolean getPin() {
        return pin;
    }

    public Boolean getPinByPass() {
        return pinByPass;
    }

    public Boolean getSign() {
        return sign;
    }

}
