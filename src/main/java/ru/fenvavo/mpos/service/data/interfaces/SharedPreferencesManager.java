/*
 * Typed key-value settings access: loadData reads with a fallback default, while chain starts a
 * ChainSaver that gathers writes through addData and ends with commit or apply.
 */
package ru.fenvavo.mpos.service.data.interfaces;

public interface SharedPreferencesManager {

    <T> T loadData(String key, T defaultValue, Class<T> classOfT);

    <T> ChainSaver chain(T object, String key, Class<T> classOfT);

    ChainSaver chain();

    interface ChainSaver {

        <T> ChainSaver addData(T object, String key, Class<T> classOfT);

        void commit();

        void apply();

    }

}
