/*
 * Lazily produces a log message, invoked at most once per logging call.
 */
package ru.fenvavo.logger;

public interface MessageProvider {
    String provide();
}
