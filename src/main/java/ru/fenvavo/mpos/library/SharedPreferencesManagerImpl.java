package ru.fenvavo.mpos.library;

/**
 * Stores the app's values through the library's (possibly ciphering) preferences, under keys
 * prefixed so that they never meet the library's own keys.
 */
public class SharedPreferencesManagerImpl implements SharedPreferencesManager {

    private static final String EXTERNAL_KEY_PREFIX = "external.";

    private final ru.fenvavo.mpos.library.secure.SharedPreferencesManagerImpl delegate;

    public SharedPreferencesManagerImpl(ru.fenvavo.mpos.library.secure.SharedPreferencesManagerImpl delegate) {
        this.delegate = delegate;
    }

    @Override
    public <T> void saveData(String key, T value, Class<T> type) {
        delegate.chain(value, EXTERNAL_KEY_PREFIX + key, type).commit();
    }

    @Override
    public <T> T loadData(String key, T defaultValue, Class<T> type) {
        return delegate.loadData(EXTERNAL_KEY_PREFIX + key, defaultValue, type);
    }
}
