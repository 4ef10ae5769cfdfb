/*
 * Implements ObjectDataBase on Paper's default book, forwarding each key operation unchanged. init
 * must run with a Context before the first book access, since Paper needs initializing.
 */
package ru.fenvavo.mpos.service.hardware.configuration.database;

import android.content.Context;

import io.paperdb.Paper;

import java.util.List;

import ru.fenvavo.mpos.service.data.interfaces.ObjectDataBase;

public class PaperDatabase implements ObjectDataBase{

    @Override
    public void delete(String s) {
        Paper.book().delete(s);
    }

    @Override
    public List<String> getAllKeys() {
        return Paper.book().getAllKeys();
    }

    @Override
    public <T> T read(String s) {
        return Paper.book().read(s);
    }

    /**
     * Static, so it can run before any instance exists.
     */
    public static void init(Context activity) {
        Paper.init(activity);
    }

    @Override
    public <T> void write(String s, T object) {
        Paper.book().write(s, object);
    }
}
