// Stand-in for the Aisino Bluetooth reader library (ru.fenvavo.asinalib): tells Aisino readers
// among bonded Bluetooth devices. The stand-in knows no Aisino reader, so no device passes.
package ru.fenvavo.asinalib.utils;

import ru.fenvavo.asinalib.bluetooth.BluetoothItem;

public class DeviceFilter {

    public boolean checkDevice(BluetoothItem item) {
        return false;
    }
}
