package ru.fenvavo.cardreaderlib.readers.allreader.converter.device.search.service;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;

/**
 * Keeps the devices found next to the names shown to the user, so a chosen name leads back to
 * its device.
 */
abstract class DeviceSelectionService<T> {

    private final List<T> devices;
    private final List<String> names;

    DeviceSelectionService(List<T> devices, NullableConverter<T, String> converter) {
        this.devices = devices != null ? devices : new ArrayList<T>();
        this.names = new ArrayList<>();
        for (T device : this.devices) {
            names.add(converter.convert(device));
        }
    }

    public List<String> getSelectionList() {
        return new ArrayList<>(names);
    }

    /**
     * The first device shown under this name, or null.
     */
    public T getObject(String name) {
        int index = names.indexOf(name);
        return index < 0 ? null : devices.get(index);
    }
}
