/*
 * Response wrapper for the nested SafetyNet object. The getter returns null when the response has
 * no SafetyNet key.
 */
package ru.fenvavo.mpos.service.network.request.collectors.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseSecurityContainer {

    @Expose
    @SerializedName("SafetyNet")
    ResponseSafetyNetContainer responseSafetyNetContainer;

    public ResponseSafetyNetContainer getResponseSafetyNetContainer() {
        return responseSafetyNetContainer;
    }
}
