/*
 * Same Android Log output and splitting as its parent, but only WARN, ERROR and ASSERT pass the
 * filter, so lower priorities are dropped before their messages are formatted.
 */
package ru.fenvavo.logger.writers;

import ru.fenvavo.logger.Priority;

public class ReleaseLogWriter extends AllLoggableSplitWriter {

    @Override
    public boolean isLoggable(Priority priority) {
        switch (priority) {
            case VERBOSE:
            case DEBUG:
            case INFO:
                return false;
            case WARN:
            case ERROR:
            case ASSERT:
                return true;
            default:
                throw new IllegalArgumentException("Impossible priority");
        }
    }
}
