/*
 * Only viewDeviceOfList carries data, a list of devices as strings; the other callbacks only
 * signal an event.
 */
package ru.fenvavo.cardreaderlib.manager.methods.output;

import java.util.List;

/**
 * Connection events of a reader.
 */
public interface CardReaderConnectionHandler {
    void onReaderConnected();

    void onReaderDisconnected();

    void onReaderDisconnectedWithOutCallbacks();

    void onReaderError();

    void viewDeviceOfList(List<String> devicesList);
}
