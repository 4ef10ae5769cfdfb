/*
 * Request part pairing a JWS result with an application token, which Gson writes under the key
 * "appVersion". The private constructor forces all creation through create.
 */
package ru.fenvavo.mpos.service.network.request.collectors.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestSafetyNetContainer {

    @Expose
    @SerializedName("jws")
    private String resultJws;

    @Expose
    @SerializedName("appVersion")
    private String applicationToken;

    private RequestSafetyNetContainer(String resultJws, String applicationToken) {
        this.resultJws = resultJws;
        this.applicationToken = applicationToken;
    }

    /**
     * Returns null when resultJws is null, so a non-null container always has a JWS.
     * applicationToken is not checked and may be null.
     */
    public static RequestSafetyNetContainer create(String resultJws, String applicationToken) {
        if (resultJws == null) {
            return null;
        }
        return new RequestSafetyNetContainer(resultJws, applicationToken);
    }
}
