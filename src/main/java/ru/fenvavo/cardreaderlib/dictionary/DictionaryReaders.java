package ru.fenvavo.cardreaderlib.dictionary;

import java.util.HashMap;
import java.util.Locale;

/**
 * Texts readers show, by language code ("en", "ru", ...) and message.
 */
public class DictionaryReaders {

    static final String DEFAULT_LANGUAGE = "en";

    private final HashMap<String, HashMap<MessageReaders, String>> fullDictionary;

    public DictionaryReaders(HashMap<String, HashMap<MessageReaders, String>> fullDictionary) {
        this.fullDictionary = fullDictionary;
    }

    public HashMap<String, HashMap<MessageReaders, String>> getFullDictionary() {
        return fullDictionary;
    }

    /**
     * Never null: a language without texts gives an empty table.
     */
    public HashMap<MessageReaders, String> getDictionaryByLanguage(String language) {
        HashMap<MessageReaders, String> dictionary = fullDictionary == null || language == null
                ? null : fullDictionary.get(language.toLowerCase(Locale.ROOT));
        return dictionary == null ? new HashMap<MessageReaders, String>() : dictionary;
    }

    public String getString(MessageReaders message) {
        return getString(Locale.getDefault().getLanguage(), message);
    }

    /**
     * The text in the given language, else in English, else the message's own code.
     */
    public String getString(String language, MessageReaders message) {
        String text = getDictionaryByLanguage(language).get(message);
        if (text == null) {
            text = getDictionaryByLanguage(DEFAULT_LANGUAGE).get(message);
        }
        return text == null ? message.getCode() : text;
    }
}
