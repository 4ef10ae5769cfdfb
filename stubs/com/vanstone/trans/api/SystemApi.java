// Stand-in for the system API of the Vanstone A90 device SDK (the real one runs on the terminal only).
// Plain stand-in: holds the called members; no device work.
package com.vanstone.trans.api;

import android.content.Context;
import android.os.Bundle;

public class SystemApi {

    /** Services version code the stand-in reports (an A90 services build of the 191224+ range). */
    public static final String SERVICES_VERSION_CODE = "200416";

    public interface InstallResult {
        void onInstallFinished(String packageName, int code, String message);
    }

    public static int SystemInit_Api(int bootMode, byte[] appPath, Context context) {
        return 0;
    }

    /**
     * The version bundle: SDK core, services API core, package, version code and name.
     */
    public static Bundle GetAllVersion_Api() {
        Bundle bundle = new Bundle();
        bundle.putString("APICORE_VER", "A90JavahCore_V1.0.0_C2" + SERVICES_VERSION_CODE);
        bundle.putString("SDKSER_APICORE", "C2" + SERVICES_VERSION_CODE);
        bundle.putString("SDKSER_PKG", "com.vanstone.appsdk.service");
        bundle.putString("SDKSER_VERCODE", SERVICES_VERSION_CODE);
        bundle.putString("SDKSER_VERNAME", "1.0." + SERVICES_VERSION_CODE);
        return bundle;
    }

    /** Date and time as 7 BCD bytes: century, year, month, day, hour, minute, second. */
    public static void GetSysTime_Api(byte[] time) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        int[] parts = {c.get(java.util.Calendar.YEAR) / 100, c.get(java.util.Calendar.YEAR) % 100,
                c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH),
                c.get(java.util.Calendar.HOUR_OF_DAY), c.get(java.util.Calendar.MINUTE), c.get(java.util.Calendar.SECOND)};
        for (int i = 0; i < parts.length && i < time.length; i++) {
            time[i] = (byte) (((parts[i] / 10) << 4) | (parts[i] % 10));
        }
    }

    public static Bundle getSystemInform_Api(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("SN", "00000000");
        return bundle;
    }

    public static String getSysOTAVerison_Api() {
        return "";
    }

    public static String getROMVersion() {
        return "";
    }

    public static void silentInstallApk_Api(String path, String packageName, InstallResult result) {
        result.onInstallFinished(packageName, 1, "");
    }

    public static void silentUnInstallApk_Api(String packageName) {
    }
}
