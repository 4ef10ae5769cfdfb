package ru.fenvavo.mpos.service.configuration.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.response.BaseResponse;

/**
 * Answer to a register request: the state of the request and the code it was filed under.
 */
public class SendRegisterRequestResponse extends BaseResponse {

    @Expose
    @SerializedName("Status")
    private String status;

    @Expose
    @SerializedName("RequestCode")
    private String requestCode;

    public String getStatus() {
        return status;
    }

    public String getRequestCode() {
        return requestCode;
    }
}
