/*
 * Process-wide holder of the reader texts. init must run before getInstance, which otherwise
 * throws IllegalStateException. The static getString and the dictionary itself work without init.
 * updateDictionary builds a fresh merged map and swaps it into a volatile field, so readers see
 * either the old or the new dictionary, never a half-built one.
 */
package ru.fenvavo.cardreaderlib.dictionary;

import java.util.HashMap;

/**
 * The texts readers show. Starts empty (each message shows its own code); updateDictionary merges
 * new texts over the current ones, language by language.
 */
public class DictionaryHolder {
    /**
     * Volatile so that a swap made by updateDictionary on one thread is seen by getString on other
     * threads.
     */
    private static volatile DictionaryReaders fullDictionaryReaders =
            new DictionaryReaders(new HashMap<String, HashMap<MessageReaders, String>>());
    private static DictionaryHolder instance;

    private DictionaryHolder() {
    }

    /**
     * Repeated calls keep the first instance.
     */
    public static synchronized void init() {
        if (instance == null) {
            instance = new DictionaryHolder();
        }
    }

    public static synchronized DictionaryHolder getInstance() {
        if (instance == null) {
            throw new IllegalStateException("DictionaryReaders Holder has not been initialized!");
        }
        return instance;
    }

    public DictionaryReaders getDictionary() {
        return fullDictionaryReaders;
    }

    /**
     * Texts of the new dictionary replace those of the same language and message; others stay.
     */
    public void updateDictionary(DictionaryReaders newDictionary) {
        if (newDictionary == null || newDictionary.getFullDictionary() == null) {
            return;
        }
        // Copies each language's table from the current dictionary before merging, so the map that
        // is already published is never changed in place.
        HashMap<String, HashMap<MessageReaders, String>> merged = new HashMap<>();
        HashMap<String, HashMap<MessageReaders, String>> current = fullDictionaryReaders.getFullDictionary();
        for (String language : current.keySet()) {
            merged.put(language, new HashMap<>(current.get(language)));
        }
        for (String language : newDictionary.getFullDictionary().keySet()) {
            HashMap<MessageReaders, String> texts = merged.get(language);
            if (texts == null) {
                texts = new HashMap<>();
                merged.put(language, texts);
            }
            HashMap<MessageReaders, String> newTexts = newDictionary.getFullDictionary().get(language);
            if (newTexts != null) {
                for (MessageReaders message : newTexts.keySet()) {
                    // Null texts are skipped, so a new dictionary cannot erase a text already
                    // held. For example, an entry mapped to null leaves the old text in place,
                    // while a new language with no texts still adds an empty table.
                    if (newTexts.get(message) != null) {
                        texts.put(message, newTexts.get(message));
                    }
                }
            }
        }
        fullDictionaryReaders = new DictionaryReaders(merged);
    }

    public static String getString(MessageReaders message) {
        return fullDictionaryReaders.getString(message);
    }
}
