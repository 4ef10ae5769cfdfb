package ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.selected;

import android.bluetooth.BluetoothDevice;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;

/**
 * Shows a Bluetooth device by its name, or by its address when it has none.
 */
public class BluetoothDeviceStringConverter extends NullableConverter<BluetoothDevice, String> {
    @Override
    protected String convertForward(BluetoothDevice device) {
        String name = device.getName();
        return name != null ? name : device.getAddress();
    }
}
