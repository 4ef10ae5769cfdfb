package ru.fenvavo.aisino_common.handlers;


/**
 * Connection state of a networked controller.
 */
public interface ConnectionCallbackHandler extends ErrorCallback {

    void onConnected();

    void onDisconnected();
}
