/*
 * Filters a given set of Bluetooth devices by name prefix, keeping the set's iteration order.
 */
package ru.fenvavo.cardreaderlib.readers;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Picks, among bonded Bluetooth devices, those whose name starts with one of the vendor's name
 * prefixes (case ignored).
 */
public class BluetoothDeviceSearcher {
    private final Set<BluetoothDevice> devices;
    private final String[] names;

    public BluetoothDeviceSearcher(Set<BluetoothDevice> devices, String[] names) {
        this.devices = devices;
        this.names = names;
    }

    public List<BluetoothDevice> filterDevices() {
        List<BluetoothDevice> result = new ArrayList<>();
        // A null set or a null prefix array gives an empty list, never null.
        if (devices == null || names == null) {
            return result;
        }
        for (BluetoothDevice device : devices) {
            String deviceName = device.getName();
            // Devices without a name can never match, so they are skipped.
            if (deviceName == null) {
                continue;
            }
            for (String name : names) {
                // Both sides are upper-cased with Locale.ROOT, so the match does not depend on the
                // device locale; e.g. prefix "rp" matches "RP750x". Each prefix must be non-null,
                // and the break adds a device only once even when several prefixes match.
                if (deviceName.toUpperCase(Locale.ROOT).startsWith(name.toUpperCase(Locale.ROOT))) {
                    result.add(device);
                    break;
                }
            }
        }
        return result;
    }
}
