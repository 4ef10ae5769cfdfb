// Stand-in for the Roam card reader library (com.example.dmitry.roamlib):
// the host answer sent back to the reader.
package com.example.dmitry.roamlib.data.external;

import com.example.dmitry.roamlib.enums.TypeCardTransRoam;
import java.util.Map;

public class PaymentData {

    private String tlv;
    private String authorizationResponseCode;
    private TypeCardTransRoam typeCardTransRoam;
    private Map<String,String> tlvTags;

    public String getTlv() {
        return tlv;
    }

    public void setTlv(String tlv) {
        this.tlv = tlv;
    }

    public String getAuthorizationResponseCode() {
        return authorizationResponseCode;
    }

    public void setAuthorizationResponseCode(String authorizationResponseCode) {
        this.authorizationResponseCode = authorizationResponseCode;
    }

    public TypeCardTransRoam getTypeCardTransRoam() {
        return typeCardTransRoam;
    }

    public void setTypeCardTransRoam(TypeCardTransRoam typeCardTransRoam) {
        this.typeCardTransRoam = typeCardTransRoam;
    }

    public Map<String,String> getTlvTags() {
        return tlvTags;
    }

    public void setTlvTags(Map<String,String> tlvTags) {
        this.tlvTags = tlvTags;
    }
}
