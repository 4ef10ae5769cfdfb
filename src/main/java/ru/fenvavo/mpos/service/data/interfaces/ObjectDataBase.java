/*
 * Key-based store that writes, reads and deletes objects and lists its keys.
 */
package ru.fenvavo.mpos.service.data.interfaces;

import java.util.List;

public interface ObjectDataBase {

    <T> void write(String key, T object);

    <T> T read(String key);

    void delete(String key);

    List<String> getAllKeys();

}
