/*
 * Key-value store contract: objects written, read, deleted and listed by string key.
 */
package ru.fenvavo.cardreaderlib.database;

import java.util.List;

public interface ObjectDatabase {

    <T> void write(String key, T objectToWrite);

    <T> T read(String key);

    void delete(String key);

    List<String> getAllKeys();
}
