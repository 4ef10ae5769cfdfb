/*
 * Keeps the last used session string in memory and in preferences storage under one key, reading
 * storage lazily on first access. init must be called before getInstance, which throws otherwise.
 */
package ru.fenvavo.mpos.service.data;

import ru.fenvavo.mpos.service.data.interfaces.SharedPreferencesManager;

public class LastSessionHolder {

    //singleton
    private static LastSessionHolder instance = null;
    static final String LAST_USED_SESSION_KEY = "lastUsedSession";

    private String lastUsedSession = null;

    private final SharedPreferencesManager preferencesManager;

    private LastSessionHolder(SharedPreferencesManager preferencesManager) {
        this.preferencesManager = preferencesManager;
    }

    /**
     * Return this Singleton instance
     *
     * @return instance of LastSessionHolder class
     */
    public static synchronized LastSessionHolder getInstance() {
        if (instance == null) {
            throw new IllegalStateException("LanguageCore information holder has not been initialized!");
        }
        return instance;
    }

    /**
     * Initialize this Singleton
     */
    public static synchronized void init(SharedPreferencesManager secureSharedPreferencesManager) {
        // Replaces any existing instance, discarding its cached session.
        instance = new LastSessionHolder(secureSharedPreferencesManager);
    }

    public synchronized void setLastUsedSession(String lastUsedSession) {
        this.lastUsedSession = lastUsedSession;
        // Each set is written through at once as a single-entry chain, so the value survives a
        // restart.
        preferencesManager.chain(lastUsedSession, LAST_USED_SESSION_KEY, String.class).commit();
    }

    public synchronized String getLastUsedSession() {
        // A null cached value, including one just set to null, sends the next call back to
        // storage.
        if (lastUsedSession == null) {
            this.lastUsedSession = preferencesManager
                    .loadData(LAST_USED_SESSION_KEY, null, String.class);
        }
        return lastUsedSession;
    }

}
