/*
 * Adapts ObjectDataBaseManager to the card reader library's ObjectDatabase interface. Each call
 * fetches the singleton anew, so every method throws until ObjectDataBaseManager.init has run, and
 * the manager's cipher mode applies to all reads and writes.
 */
package ru.fenvavo.mpos.service.hardware.configuration.database;

import java.util.List;

import ru.fenvavo.cardreaderlib.database.ObjectDatabase;
import ru.fenvavo.logger.Logger;

public class TerminalsObjectDataBase implements ObjectDatabase {
    @Override
    public void delete(String s) {
        ObjectDataBaseManager.getInstance().delete(s);
    }

    @Override
    public List<String> getAllKeys() {
        return ObjectDataBaseManager.getInstance().getAllKeys();
    }

    @Override
    public <T> T read(String s) {
        Logger.d("TerminalsObjectDataBase: read");
        return ObjectDataBaseManager.getInstance().read(s);
    }

    @Override
    public <T> void write(String s, T object) {
        Logger.d("TerminalsObjectDataBase: write");
        ObjectDataBaseManager.getInstance().write(s, object);
    }
}
