package ru.fenvavo.aisinoprinterlib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Printer helpers.
 */
public class PrinterUtils {

    private PrinterUtils() {
    }

    /** Now, as printed on slips: "dd.MM.yyyy HH:mm:ss". */
    public static String getCurrentDateAndTimeString() {
        return new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US).format(new Date());
    }
}
