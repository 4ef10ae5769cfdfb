/*
 * Response body of the PIN form request: it adds the form, a token and the server time to the base
 * response, read from the named JSON keys.
 */
package ru.fenvavo.mpos.service.hardware.pin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.response.BaseResponse;

public class EnterPinFormResponse extends BaseResponse {

    @Expose
    @SerializedName("PinForm")
    private String pinForm;

    @Expose
    @SerializedName("PinToken")
    private String pinToken;

    @Expose
    @SerializedName("ServerTime")
    private String serverTime;

    public String getServerTime() {
        return serverTime;
    }

    public String getPinToken() {
        return pinToken;
    }

    public String getPinForm() {
        return pinForm;
    }
}
