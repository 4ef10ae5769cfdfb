package ru.fenvavo.aisino_common.handlers;


/**
 * Told when a key was written.
 */
public interface LoadKeysCallbackHandler extends ErrorCallback {

    void onKeysLoaded();
}
