package ru.fenvavo.aisino_common.handlers;


/**
 * Told when the TIK was written.
 */
public interface WriteTikCallbackHandler extends ErrorCallback {

    void onTikWritten();
}
