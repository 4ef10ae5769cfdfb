package ru.fenvavo.cardreaderlib.manager.callbacks;

/**
 * Answer to a forced disconnect: either the reader reported the disconnect or the wait timed out.
 */
public interface ForceDisconnectCallback {
    void onCardReaderForceDisconnected();

    void onTimeout();
}
