/*
 * Callback contract for reader connection outcomes: a Controller on connect, failed connect or
 * disconnect, plus a list of devices.
 */
package ru.fenvavo.connectionreaders.activate.handler;

import java.util.List;

import ru.fenvavo.cardreaderlib.manager.methods.input.Controller;

public interface ConnectionReader {
    void onConnected(Controller controller);

    void onConnectedError(Controller controller);

    void onDisconnected(Controller controller);

    void onDeviceList(List<String> deviceList);
}
