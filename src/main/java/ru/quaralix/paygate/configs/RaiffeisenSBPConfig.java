package ru.quaralix.paygate.configs;

import android.content.Context;
import android.content.SharedPreferences;

import ru.quaralix.paygate.services.App;

/**
 * Settings of the Raiffeisen SBP link. The static merchant id and secret key are what the
 * transactions pass to SbpClient; SbpClient asks the getters below, which give the "settings"
 * preference of that name when it is set and the passed value otherwise.
 */
public class RaiffeisenSBPConfig {

    public static String sbpMerchantId = "SBP_MERCHANT_ID";
    public static String secretKey = "SECRET_KEY";

    /** The API's base URL, e.g. "http://127.0.0.1:8080". */
    public static String getServerUrl(String defaultUrl) {
        return getSetting("RaiffeisenSBPServerUrl", defaultUrl);
    }

    public static String getSbpMerchantId(String defaultMerchantId) {
        return getSetting("RaiffeisenSBPMerchantId", defaultMerchantId);
    }

    public static String getSecretKey(String defaultSecretKey) {
        return getSetting("RaiffeisenSBPSecretKey", defaultSecretKey);
    }

    private static String getSetting(String key, String defaultValue) {
        App app = App.getInstance();
        if (app == null) {
            return defaultValue;
        }
        SharedPreferences settings = app.getSharedPreferences("settings", Context.MODE_PRIVATE);
        String value = settings.getString(key, "");
        return value.isEmpty() ? defaultValue : value;
    }
}
