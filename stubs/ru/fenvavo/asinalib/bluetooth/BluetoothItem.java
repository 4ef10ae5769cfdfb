// Stand-in for the Aisino Bluetooth reader library (ru.fenvavo.asinalib): a bonded Bluetooth
// device, by name and address.
package ru.fenvavo.asinalib.bluetooth;

public class BluetoothItem {

    private final String name;
    private final String address;

    public BluetoothItem(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
