package ru.fenvavo.mpos.service.data;

import ru.fenvavo.mpos.service.data.interfaces.SharedPreferencesManager;

/**
 * Language (ISO 639-2 code) the host answers in: the one the client set last, else the one given
 * at start.
 */
public class LanguageInformationHolder {
    static final String LANGUAGE_KEY = "language";

    private final SharedPreferencesManager preferencesManager;
    private final String defaultLanguage;

    LanguageInformationHolder(SharedPreferencesManager preferencesManager, String defaultLanguage) {
        this.preferencesManager = preferencesManager;
        this.defaultLanguage = defaultLanguage;
    }

    public synchronized String getLanguage() {
        return preferencesManager.loadData(LANGUAGE_KEY, defaultLanguage, String.class);
    }

    public synchronized void setLanguage(String language) {
        preferencesManager.chain(language, LANGUAGE_KEY, String.class).commit();
    }
}
