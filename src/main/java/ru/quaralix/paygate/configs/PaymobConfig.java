package ru.quaralix.paygate.configs;

import android.content.Context;

/**
 * Settings of the Paymob card back end. The getters read the "settings" preferences that
 * PaymobSettingsActivity writes; a key not yet saved gives the default here.
 */
public class PaymobConfig {

    /** Identifier the Paymob worker is known by. */
    private static final String IDENTIFIER = "paymob";
    /** Russian rouble, ISO 4217 numeric code. */
    private static final int CURRENCY_CODE = 643;
    private static final int DEFAULT_ECR_NUMBER = 1;

    public static String getIdentifier() {
        return IDENTIFIER;
    }

    public static int getCurrencyCode() {
        return CURRENCY_CODE;
    }

    /** Number of this cash register at the host; set by the "paymobEcrNumber" preference. */
    public static int getEcrNumber(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getInt("paymobEcrNumber", DEFAULT_ECR_NUMBER);
    }

    /** Processing host as "address:port", without the scheme. */
    public static String getServerAddressAndPort(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getString("paymobServerAddressAndPort", "");
    }

    public static String getAuthName(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getString("paymobAuthName", "");
    }

    public static String getAuthPass(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getString("paymobAuthPass", "");
    }
}
