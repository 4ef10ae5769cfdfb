/*
 * Common envelope for server responses, filled by Gson from the JSON keys named in each field's
 * SerializedName. The result code and text can arrive either at the top level or inside the nested
 * Response object. The getters prefer the nested values and write them back into the top-level
 * fields.
 */
package ru.fenvavo.mpos.service.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.Mappable;
import ru.fenvavo.mpos.service.network.request.collectors.data.ResponseSecurityContainer;

public abstract class BaseResponse
        implements Mappable {

    @Expose
    @SerializedName("@MsgNum")
    private String messageNumber;

    @Expose
    @SerializedName("@MsgType")
    private String messageType;

    @Expose
    @SerializedName("Security")
    private ResponseSecurityContainer securityContainer;

    @Expose
    @SerializedName("Response")
    private Response response;

    @Expose
    @SerializedName("ResultCode")
    private String resultCode;

    @Expose
    @SerializedName("ResultStr")
    private String resultString;

    public ResponseSecurityContainer getSecurityContainer() {
        return securityContainer;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMessageNumber() {
        return messageNumber;
    }

    /**
     * Overwrites resultCode as a side effect: with top-level ResultCode 05 and nested code 00,
     * this returns 00, and later calls keep returning 00.
     */
    public String getResultCode() {
        if (response != null && response.getCode() != null) { // Процессинг присылает код не на том уровне, там где должен его присылать
            resultCode = response.getCode();
        }
        return resultCode;
    }

    /**
     * Same rule as getResultCode: a non-null nested description replaces resultString; otherwise
     * the top-level ResultStr, possibly null, is returned.
     */
    public String getResultString() {
        if (response != null && response.getDescription() != null) { // Процессинг присылает код не на том уровне, там где должен его присылать
            resultString = response.getDescription();
        }
        return resultString;
    }

    public Response getResponse() {
        return response;
    }
}
