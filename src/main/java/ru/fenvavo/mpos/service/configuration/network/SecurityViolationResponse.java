/*
 * Holds the server's reply to a security-violation report: the server time and the phone IMEI that
 * Gson reads from JSON, plus whatever BaseResponse carries.
 */
package ru.fenvavo.mpos.service.configuration.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.response.BaseResponse;

/**
 * Response for report about security issues.
 */
public class SecurityViolationResponse extends BaseResponse {

    /**
     * Server time.
     */
    @Expose
    @SerializedName("ServerTime")
    private String serverTime;

    /**
     * Phone IMEI.
     */
    @Expose
    @SerializedName("PhoneIMEI")
    private String phoneImei;

    /**
     * Null when the reply has no PhoneIMEI key.
     */
    public String getPhoneImei() {
        return phoneImei;
    }

    public String getServerTime() {
        return serverTime;
    }
}
