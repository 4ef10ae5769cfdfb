// Stand-in for Google Play services' CommonStatusCodes (com.google.android.gms.common.api): the
// status codes the stand-ins report and their names.
package com.google.android.gms.common.api;

public class CommonStatusCodes {

    public static final int SUCCESS = 0;
    public static final int SERVICE_DISABLED = 3;
    public static final int API_NOT_CONNECTED = 17;

    public static String getStatusCodeString(int statusCode) {
        switch (statusCode) {
            case SUCCESS:
                return "SUCCESS";
            case SERVICE_DISABLED:
                return "SERVICE_DISABLED";
            case API_NOT_CONNECTED:
                return "API_NOT_CONNECTED";
            default:
                return "unknown status code: " + statusCode;
        }
    }
}
