/*
 * Binds a Bluetooth device list to the Bluetooth name converter, so the base class lists each
 * device under its name or address.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.service;

import android.bluetooth.BluetoothDevice;

import java.util.List;

import ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.selected.BluetoothDeviceStringConverter;

/**
 * Choice among bonded Bluetooth readers, shown by name.
 */
public class DeviceSelectionServiceBluetooth extends DeviceSelectionService<BluetoothDevice> {
    public DeviceSelectionServiceBluetooth(List<BluetoothDevice> devices, BluetoothDeviceStringConverter converter) {
        // The base constructor replaces a null list with an empty one.
        super(devices, converter);
    }
}
