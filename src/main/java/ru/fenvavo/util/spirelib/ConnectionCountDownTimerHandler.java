package ru.fenvavo.util.spirelib;

/**
 * Told by ConnectionTimerTask when a connect attempt ran out of time.
 */
public interface ConnectionCountDownTimerHandler {
    void onConnectionTimeot();
}
