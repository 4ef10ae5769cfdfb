package ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.service;

import com.example.dmitry.roamlib.external.Device;

import java.util.List;

import ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.selected.RoamDeviceStringConverter;

/**
 * Choice among the Roam readers the Roam library found, shown by name.
 */
public class DeviceSelectionServiceRoam extends DeviceSelectionService<Device> {
    public DeviceSelectionServiceRoam(List<Device> devices, RoamDeviceStringConverter converter) {
        super(devices, converter);
    }
}
