/*
 * Returns one device identifier string chosen by Android version: above P it reads
 * Settings.Secure.ANDROID_ID, from M through P it uses the phone-slot IDs, and below M it reads
 * the single device ID from TelephonyManager. The TelephonyManager paths declare
 * SecurityException.
 */
package ru.fenvavo.mpos.service.data.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceIdentifierHelper {

    private final Context context;

    public DeviceIdentifierHelper(Context context) {
        this.context = context;
    }

    public String getDeviceUniqueIdentifier() throws SecurityException {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return getAndroidId();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getIMEICombinedId();
        }
        return getDeviceIMEI();
    }

    private String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private String getDeviceIMEI() throws SecurityException {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    private String getIMEICombinedId() throws SecurityException {
        String uniqueID;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm.getPhoneCount() == 1) {
            // For 1 Sim devices
            uniqueID = getDeviceIMEI();
        } else {
            // For DualSim devices
            StringBuilder imeiConcatCode = new StringBuilder();
            for (int i = 0; i < tm.getPhoneCount(); i++) {
                imeiConcatCode.append(tm.getDeviceId(i));
            }
            // A one-slot device returns its raw ID above; here the slot IDs are concatenated,
            // hashed to a signed 32-bit int and added to a fixed offset, so the result lies
            // between 1997852516352 and 2002147483647 and always prints as 13 digits.
            uniqueID = String.valueOf(2000000000000L + (long) imeiConcatCode.toString().hashCode());
        }
        return uniqueID;
    }
}
