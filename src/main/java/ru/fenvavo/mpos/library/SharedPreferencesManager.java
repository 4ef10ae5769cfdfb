package ru.fenvavo.mpos.library;

/**
 * Key-value storage open to the app, kept apart from the library's own values and ciphered like
 * them when the data storage cipher mode is on.
 */
public interface SharedPreferencesManager {

    <T> void saveData(String key, T value, Class<T> type);

    <T> T loadData(String key, T defaultValue, Class<T> type);
}
