package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

/**
 * Outcome of disconnecting the reader without its usual callbacks.
 */
public interface ForceDisconnectCallbackConv {
    void onCardReaderForceDisconnected();

    void onTimeout();
}
