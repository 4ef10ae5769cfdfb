/*
 * Sink contract: isLoggable filters by priority before log receives the formatted text.
 */
package ru.fenvavo.logger.writers;

import ru.fenvavo.logger.Priority;

public interface LogWriter {
    void log(Priority priority, String tag, String callerClassName, String message, Throwable throwable);

    boolean isLoggable(Priority priority);
}
