package ru.fenvavo.mpos.service.network.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Time values sent to the host: the phone's time of an operation and its offset from GMT.
 * Times use the pattern the host answers with ("dd.MM.yyyy HH:mm:ss").
 */
public class TimeDataProvider {

    private static final String TRANSACTION_DATE_PATTERN = "dd.MM.yyyy HH:mm:ss";

    private TimeDataProvider() {
    }

    /**
     * The phone's current time.
     */
    public static String getCurrentTransactionTime() {
        return format(new Date());
    }

    /**
     * A time kept earlier (e.g. a printed receipt's), in the same form; null stays null.
     */
    public static String getSavedTime(Date date) {
        return date == null ? null : format(date);
    }

    /**
     * Offset of the phone's time zone from GMT now, e.g. "+03:00" or "-04:30".
     */
    public static String getGmtOffset() {
        int offsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        char sign = offsetMinutes < 0 ? '-' : '+';
        offsetMinutes = Math.abs(offsetMinutes);
        return String.format(Locale.ENGLISH, "%c%02d:%02d", sign, offsetMinutes / 60, offsetMinutes % 60);
    }

    private static String format(Date date) {
        return new SimpleDateFormat(TRANSACTION_DATE_PATTERN, Locale.ENGLISH).format(date);
    }
}
