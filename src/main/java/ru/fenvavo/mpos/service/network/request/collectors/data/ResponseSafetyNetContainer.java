/*
 * Response model that Gson fills with a nonce and a timeToRepeat value. timeToRepeat is a boxed
 * Integer and is null when its key is absent.
 */
package ru.fenvavo.mpos.service.network.request.collectors.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseSafetyNetContainer {

    @Expose
    @SerializedName("nonce")
    private String nonce;

    @Expose
    @SerializedName("timeToRepeat")
    private Integer timeToRepeat;

    public Integer getTimeToRepeat() {
        return timeToRepeat;
    }

    public String getNonce() {
        return nonce;
    }
}
