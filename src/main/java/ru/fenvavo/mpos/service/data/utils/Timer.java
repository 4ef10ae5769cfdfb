/*
 * Logs elapsed milliseconds using one static start time shared by all timer names, so starting any
 * timer resets the reference point for all of them; tick() restarts the count, stop() does not.
 */
package ru.fenvavo.mpos.service.data.utils;

import ru.fenvavo.logger.Logger;

public class Timer {
    
    private static long startTime;

    public static void start(String timerName) {
        startTime = System.currentTimeMillis();
        Logger.d("%s: Timer was started", timerName);
    }

    public static void tick(String timerName) {
        long dif = System.currentTimeMillis() - startTime;
        startTime = System.currentTimeMillis();
        Logger.d("%s: Timer was ticked dif - %s", timerName, dif);
    }

    public static void stop(String timerName) {
        long dif = System.currentTimeMillis() - startTime;
        Logger.d("%s: Timer was stopped - %s", timerName, dif);
    }
}
