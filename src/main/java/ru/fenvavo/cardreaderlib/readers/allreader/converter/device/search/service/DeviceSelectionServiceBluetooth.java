package ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.service;

// SKELETON
public class DeviceSelectionServiceBluetooth {
}
