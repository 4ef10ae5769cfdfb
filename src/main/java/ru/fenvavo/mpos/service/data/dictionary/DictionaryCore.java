package ru.fenvavo.mpos.service.data.dictionary;

import java.util.HashMap;
import java.util.Locale;

/**
 * Texts the client gives for the readers' and printers' messages, per language. A message with no
 * text in a language falls back to English, then to the message's own code.
 */
public class DictionaryCore {

    private final HashMap<LanguageCore, HashMap<MessageCore, String>> fullDictionary;

    public DictionaryCore(HashMap<LanguageCore, HashMap<MessageCore, String>> fullDictionary) {
        this.fullDictionary = fullDictionary;
    }

    public HashMap<LanguageCore, HashMap<MessageCore, String>> getFullDictionary() {
        return fullDictionary;
    }

    /**
     * Never null: a language with no texts gives an empty map.
     */
    public HashMap<MessageCore, String> getDictionaryByLanguage(LanguageCore language) {
        HashMap<MessageCore, String> dictionary = fullDictionary == null || language == null
                ? null : fullDictionary.get(language);
        return dictionary == null ? new HashMap<MessageCore, String>() : dictionary;
    }

    public String getString(LanguageCore language, MessageCore message) {
        String text = getDictionaryByLanguage(language).get(message);
        if (text == null) {
            text = getDictionaryByLanguage(LanguageCore.English).get(message);
        }
        return text == null ? message.getCode() : text;
    }

    /**
     * The text in the device's language.
     */
    public String getString(MessageCore message) {
        return getString(LanguageCore.getByCode(Locale.getDefault().getLanguage()), message);
    }
}
