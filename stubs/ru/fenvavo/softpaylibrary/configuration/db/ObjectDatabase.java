// Stand-in for the SoftPOS (NFC) reader library (ru.fenvavo.softpaylibrary):
// the key-value store the kernel keeps its configuration in.
package ru.fenvavo.softpaylibrary.configuration.db;

import java.util.List;

public interface ObjectDatabase {

    void delete(String key);

    List<String> getAllKeys();

    <T> T read(String key);

    <T> void write(String key, T value);
}
