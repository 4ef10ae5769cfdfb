package ru.fenvavo.mpos.service.configuration.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.response.BaseResponse;

/**
 * Answer to the licence request: the licence the server issued, when it issued one.
 */
public class GetLicenseResponse extends BaseResponse {

    @Expose
    @SerializedName("License")
    private String license;

    public String getLicense() {
        return license;
    }
}
