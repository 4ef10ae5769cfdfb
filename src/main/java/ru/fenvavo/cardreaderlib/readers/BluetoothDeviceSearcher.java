package ru.fenvavo.cardreaderlib.readers;

// SKELETON
public class BluetoothDeviceSearcher {
}
