/*
 * Gson model of a test-session reply that adds server time, session timeout and phone IMEI, all
 * kept as strings, to the fields of BaseResponse.
 */
package ru.fenvavo.mpos.service.configuration.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.network.response.BaseResponse;

public class TestSessionResponse
    extends BaseResponse
{
    /**
     * Filled from the JSON key given in SerializedName; a key missing from the reply leaves the
     * field null.
     */
    @Expose
    @SerializedName("ServerTime")
    private String serverTime;
    
    @Expose
    @SerializedName("SessionTimeout")
    private String sessionTimeout;
    
    @Expose
    @SerializedName("PhoneIMEI")
    private String phoneImei;
    
    public String getServerTime() {
        return serverTime;
    }
    
    public String getSessionTimeout() {
        return sessionTimeout;
    }
    
    public String getPhoneImei() {
        return phoneImei;
    }
}
