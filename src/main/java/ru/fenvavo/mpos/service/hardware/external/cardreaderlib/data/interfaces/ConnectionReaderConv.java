/*
 * Callback interface for reader connection events. Each connection callback receives the library
 * Controller involved, and onDeviceList delivers reader names as strings.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

import java.util.List;

import ru.fenvavo.cardreaderlib.manager.methods.input.Controller;

public interface ConnectionReaderConv {

    void onConnected(Controller controller);

    void onConnectedError(Controller controller);

    void onDisconnected(Controller controller);

    void onDeviceList(List<String> readerNameList);
}
