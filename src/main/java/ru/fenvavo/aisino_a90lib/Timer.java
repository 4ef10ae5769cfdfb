/*
 * Logs a debug message at start and, at stop, the milliseconds since the latest start; all callers
 * share one static start time.
 */
package ru.fenvavo.aisino_a90lib;

import android.util.Log;

public class Timer {
    private static long time;
    private static String TAG = "Timer";

    public static void start() {
        time = System.currentTimeMillis();
        Log.d(TAG, "Timer has been started" + Thread.currentThread().getStackTrace()[3].getClassName());
    }

    public static void stop() {
        // Before any start, time is 0, so the logged value is the full epoch milliseconds.
        long timeDifference = System.currentTimeMillis() - time;
        Log.d(TAG, String.format("Timer has been stopped, time difference - %s", timeDifference));
    }
}
