package ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.selected;

// SKELETON
public class BluetoothDeviceStringConverter {
}
