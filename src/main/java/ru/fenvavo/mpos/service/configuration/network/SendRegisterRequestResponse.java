package ru.fenvavo.mpos.service.configuration.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.response.BaseResponse;

/**
 * Answer to a register request: the code the request was filed under.
 */
public class SendRegisterRequestResponse extends BaseResponse {

    @Expose
    @SerializedName("RequestCode")
    private String requestCode;

    public String getRequestCode() {
        return requestCode;
    }
}
