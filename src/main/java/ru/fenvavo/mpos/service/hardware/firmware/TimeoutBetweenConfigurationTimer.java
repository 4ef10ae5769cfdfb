/*
 * Blocks the calling thread for the given number of seconds. Zero or a negative value returns at
 * once.
 */
package ru.fenvavo.mpos.service.hardware.firmware;

import java.util.concurrent.TimeUnit;

import ru.fenvavo.logger.Logger;

public class TimeoutBetweenConfigurationTimer {


    public static void checkTimeout(int sec) {
        if (sec > 0) {
            waitAfterCommand(sec);
        }
    }

    private static void waitAfterCommand(int sec) {
        try {
            TimeUnit.SECONDS.sleep(sec);
        } catch (InterruptedException ex) {
            Logger.w(ex);
            // Sleep clears the interrupt flag, so it is restored here and callers can still see
            // the interruption. The wait ends early in that case.
            Thread.currentThread().interrupt();
        }
    }
}
