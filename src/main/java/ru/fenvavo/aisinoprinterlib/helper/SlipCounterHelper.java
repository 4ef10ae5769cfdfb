package ru.fenvavo.aisinoprinterlib.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Number of the last printed slip, kept across restarts in the library's preferences.
 */
public class SlipCounterHelper {

    private static final String PREFERENCES = "aisino_printer";
    private static final String RECEIPT_NUMBER = "receiptNumber";

    private final SharedPreferences preferences;

    public SlipCounterHelper(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public synchronized int getReceiptNumber() {
        return preferences.getInt(RECEIPT_NUMBER, 0);
    }

    /** Advances the number and returns the new one. */
    public synchronized int increaseReceiptNumber() {
        int next = getReceiptNumber() + 1;
        preferences.edit().putInt(RECEIPT_NUMBER, next).commit();
        return next;
    }
}
