package ru.fenvavo.aisino_common.dictionary;

import java.util.HashMap;
import java.util.Locale;

/**
 * Message texts per language. getString answers in the language of the device locale and falls
 * back to english, then to the message's own name.
 */
public class DictionaryAisino {

    private final HashMap<LanguageAisino, HashMap<MessageAisino, String>> fullDictionary;

    public DictionaryAisino(HashMap<LanguageAisino, HashMap<MessageAisino, String>> fullDictionary) {
        this.fullDictionary = fullDictionary;
    }

    public HashMap<LanguageAisino, HashMap<MessageAisino, String>> getFullDictionary() {
        return fullDictionary;
    }

    /**
     * Never null: a language that is not there gives an empty table.
     */
    public HashMap<MessageAisino, String> getDictionaryByLanguage(LanguageAisino language) {
        HashMap<MessageAisino, String> dictionary = fullDictionary == null ? null : fullDictionary.get(language);
        return dictionary == null ? new HashMap<MessageAisino, String>() : dictionary;
    }

    public String getString(MessageAisino message) {
        return getString(LanguageAisino.getByCode(Locale.getDefault().getLanguage()), message);
    }

    public String getString(LanguageAisino language, MessageAisino message) {
        String text = getDictionaryByLanguage(language).get(message);
        if (text == null) {
            text = getDictionaryByLanguage(LanguageAisino.english).get(message);
        }
        return text == null ? message.getCode() : text;
    }
}
