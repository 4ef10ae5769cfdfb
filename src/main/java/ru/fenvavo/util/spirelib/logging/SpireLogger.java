/*
 * Sends library log output to Timber under one fixed tag, and a private helper maps each level to
 * Timber's debug, info, warn or error call. A process-wide flag, read and written under the class
 * lock, gates only the formatting of received device responses; the plain logMessage overloads log
 * regardless of it.
 */
package ru.fenvavo.util.spirelib.logging;

import timber.log.Timber;

public class SpireLogger {
    public final static String LOG_TAG = "Spire_log";

    private static final Helper helper = new Helper();

    /**
     * Off by default, so logSpireResponse logs nothing until setLoggingEnabled(true) is called.
     */
    private static boolean loggingEnabled = false;

    public static synchronized void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static synchronized boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    /**
     * Prints the first length bytes as signed decimals, then the decoded text; e.g. bytes {2, -1,
     * 16} with length 3 give "[2, -1, 16]". Any exception while formatting is swallowed, so a
     * length outside 1..bytes.length logs nothing at all.
     */
    public static void logSpireResponse(byte[] bytes, int length, String stringLog) {
        if (isLoggingEnabled()) {
            try {
                StringBuilder buffer = new StringBuilder();
                buffer.append("[");
                if (length != 1) {
                    for (int i = 0; i < length - 1; i++) {
                        buffer.append(bytes[i]).append(", ");
                    }
                    buffer.append(bytes[length - 1]);
                } else {
                    buffer.append(bytes[0]);
                }
                buffer.append("]");
                logMessage("Received byte message - " + buffer.toString());
                logMessage("Received string message - " + stringLog);
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Uses DEBUG as the default level.
     */
    public static void logMessage(String text) {
        helper.logMessage(Level.DEBUG, LOG_TAG, text);
    }

    public static void logMessage(Level level, String text) {
        helper.logMessage(level, LOG_TAG, text);
    }

    public enum Level {
        DEBUG,
        INFO,
        WARN,
        ERROR
    }

    private static class Helper {
        /**
         * A level with no case here is silently dropped, since the switch has no default branch.
         */
        void logMessage(Level level, String tag, String text) {
            switch (level) {
                case DEBUG:
                    Timber.tag(tag).d(text);
                    break;
                case INFO:
                    Timber.tag(tag).i(text);
                    break;
                case WARN:
                    Timber.tag(tag).w(text);
                    break;
                case ERROR:
                    Timber.tag(tag).e(text);
                    break;
            }
        }
    }
}
