package ru.fenvavo.aisino_a90lib.utils;

/**
 * Time unit helpers.
 */
public class TimeUtils {

    private TimeUtils() {
    }

    /** Whole seconds of a millisecond timeout, rounded up (1500 gives 2). */
    public static int convertMilisecInSec(int milliseconds) {
        return (milliseconds + 999) / 1000;
    }
}
