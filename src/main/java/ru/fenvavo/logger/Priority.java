/*
 * Log levels in increasing severity, mapped by writers onto Android Log methods.
 */
package ru.fenvavo.logger;

public enum Priority {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    ASSERT
}
