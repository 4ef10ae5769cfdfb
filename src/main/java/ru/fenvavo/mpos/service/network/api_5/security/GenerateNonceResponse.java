/*
 * Carries the nonce returned by the server, read from the JSON key "Nonce" into a field exposed
 * through one getter.
 */
package ru.fenvavo.mpos.service.network.api_5.security;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.response.BaseResponse;

public class GenerateNonceResponse extends BaseResponse {

    @SerializedName("Nonce")
    @Expose
    private String safetyNetNonce;

    public String getSafetyNetNonce() {
        return safetyNetNonce;
    }
}
