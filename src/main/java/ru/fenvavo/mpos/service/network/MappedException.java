/*
 * Pairs an exception with an optional result string as a Mappable value. Both fields are set only
 * by the constructors.
 */
package ru.fenvavo.mpos.service.network;

public class MappedException implements Mappable {
    private final Exception cause;
    /**
     * Stays null when the one-argument constructor is used.
     */
    private String resultString;

    public MappedException(final Exception cause) {
        this.cause = cause;
    }

    public MappedException(final Exception cause, final String resultString) {
        this.cause = cause;
        this.resultString = resultString;
    }

    public Exception getCause() {
        return cause;
    }

    public synchronized String getResultString() {
        return resultString;
    }
}
