package ru.fenvavo.mpos.library;

/**
 * Security actions open to the app before and after init.
 */
public interface SecurityManager {

    /**
     * Reports a broken security constraint to the server once; onReported runs when the report
     * has ended, whatever its outcome.
     */
    void reportSecurityViolation(Runnable onReported);

    /**
     * Clears the application data and closes it.
     */
    void clearDataAndClose();
}
