package ru.fenvavo.aisino_common.handlers;


/**
 * Told when the device stopped the current operation.
 */
public interface StopCallbackHandler extends ErrorCallback {

    void onStopped();
}
