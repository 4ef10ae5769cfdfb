package ru.fenvavo.util.spirelib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Transaction date and time as the reader takes them: YYMMDDhhmmss, local time.
 */
public class DateTimeFormatter {
    private static final String PATTERN = "yyMMddHHmmss";

    public static String format(Date date) {
        // SimpleDateFormat is not thread-safe, so each call uses its own instance.
        return new SimpleDateFormat(PATTERN, Locale.US).format(date);
    }
}
