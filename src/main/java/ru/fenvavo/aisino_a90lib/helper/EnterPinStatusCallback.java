package ru.fenvavo.aisino_a90lib.helper;

/**
 * Told when PIN entry on the external pinpad starts.
 */
public interface EnterPinStatusCallback {

    void onPinpadPinEnterStarted();
}
