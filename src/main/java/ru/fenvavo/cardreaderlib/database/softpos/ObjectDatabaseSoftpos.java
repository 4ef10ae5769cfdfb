/*
 * Adapts the card reader library's object store to the softpay library's ObjectDatabase interface
 * by forwarding every call unchanged to the wrapped store.
 */
package ru.fenvavo.cardreaderlib.database.softpos;

import java.util.List;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.softpaylibrary.configuration.db.ObjectDatabase;

public class ObjectDatabaseSoftpos implements ObjectDatabase {

    /**
     * Fully qualified because the implemented interface has the same simple name.
     */
    private final ru.fenvavo.cardreaderlib.database.ObjectDatabase objectDatabase;

    public ObjectDatabaseSoftpos(ru.fenvavo.cardreaderlib.database.ObjectDatabase objectDatabase){
        this.objectDatabase = objectDatabase;
    }

    @Override
    public void delete(String key) {
        objectDatabase.delete(key);
    }

    @Override
    public List<String> getAllKeys() {
        return objectDatabase.getAllKeys();
    }

    @Override
    public <T> T read(String key) {
        // Logs only the operation name, not the key or the value read.
        Logger.d("read");
        return objectDatabase.read(key);
    }

    @Override
    public <T> void write(String key, T value) {
        // As in read, only the word "write" is logged before delegating.
        Logger.d("write");
        objectDatabase.write(key, value);
    }
}
