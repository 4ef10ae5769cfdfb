/*
 * Holds one process-wide DictionaryCore behind a lazily created singleton; init must run before
 * getInstance, which otherwise throws IllegalStateException. Static methods lock the class and
 * instance methods lock the holder. updateDictionary swaps in a newly built DictionaryCore instead
 * of editing the held one, so a dictionary already returned by getDictionary never changes under
 * its reader.
 */
package ru.fenvavo.mpos.service.data.dictionary;

import java.util.HashMap;

/**
 * The client's texts for the library's messages. Starts empty; each update adds the texts it
 * carries and keeps the others.
 */
public class DictionaryHolder {

    private static DictionaryHolder instance;

    private DictionaryCore dictionary =
            new DictionaryCore(new HashMap<LanguageCore, HashMap<MessageCore, String>>());

    private DictionaryHolder() {
    }

    public static synchronized void init() {
        if (instance == null) {
            instance = new DictionaryHolder();
        }
    }

    public static synchronized DictionaryHolder getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Dictionary holder has not been initialized!");
        }
        return instance;
    }

    public synchronized DictionaryCore getDictionary() {
        return dictionary;
    }

    /**
     * Merges the new texts over the held ones; null texts and a null dictionary change nothing.
     */
    public synchronized void updateDictionary(DictionaryCore newDictionary) {
        if (newDictionary == null || newDictionary.getFullDictionary() == null) {
            return;
        }
        HashMap<LanguageCore, HashMap<MessageCore, String>> merged = new HashMap<>();
        for (LanguageCore language : dictionary.getFullDictionary().keySet()) {
            merged.put(language, new HashMap<>(dictionary.getFullDictionary().get(language)));
        }
        // Example: held {en: {A: "a"}} and new {en: {A: null, B: "b"}, ru: null} give {en: {A:
        // "a", B: "b"}, ru: {}}; a language with a null map still gets an empty entry.
        for (LanguageCore language : newDictionary.getFullDictionary().keySet()) {
            HashMap<MessageCore, String> texts = merged.get(language);
            if (texts == null) {
                // A fresh map is made rather than storing the caller's, so later changes to the
                // caller's maps do not leak into the held texts.
                texts = new HashMap<>();
                merged.put(language, texts);
            }
            HashMap<MessageCore, String> newTexts = newDictionary.getFullDictionary().get(language);
            if (newTexts != null) {
                for (MessageCore message : newTexts.keySet()) {
                    if (newTexts.get(message) != null) {
                        texts.put(message, newTexts.get(message));
                    }
                }
            }
        }
        dictionary = new DictionaryCore(merged);
    }
}
