/*
 * Gives the name a Roam reader is listed under in the device choice; unlike the Bluetooth
 * converter, nothing replaces a null name.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.selected;

import com.example.dmitry.roamlib.external.Device;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;

/**
 * Shows a Roam reader by its name.
 */
public class RoamDeviceStringConverter extends NullableConverter<Device, String> {
    @Override
    protected String convertForward(Device device) {
        return device.getName();
    }
}
