// Stand-in for the Roam card reader library (com.example.dmitry.roamlib): connection events of
// the reader.
package com.example.dmitry.roamlib.manager.handler.output;

import com.example.dmitry.roamlib.external.Device;

import java.util.List;

public interface CardReaderRoamConnectionHandler {

    void onRoamConnected();

    void onRoamDisconnected();

    void onRoamError();

    /** The readers found; the choice comes back through ControllerRoam.onReaderSelected. */
    void viewRoamDeviceOfList(List<Device> deviceList);
}
