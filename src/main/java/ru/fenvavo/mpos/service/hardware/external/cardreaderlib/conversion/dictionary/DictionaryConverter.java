/*
 * Converts the service's texts, grouped by language and message, into the reader library's
 * dictionary, keyed by language code and reader message.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.dictionary;

import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.cardreaderlib.dictionary.DictionaryReaders;
import ru.fenvavo.cardreaderlib.dictionary.MessageReaders;
import ru.fenvavo.mpos.service.data.dictionary.DictionaryCore;
import ru.fenvavo.mpos.service.data.dictionary.LanguageCore;
import ru.fenvavo.mpos.service.data.dictionary.MessageCore;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;

/**
 * The service's texts for the readers, by language code and reader message.
 */
public class DictionaryConverter extends NullableConverter<DictionaryCore, DictionaryReaders> {
    @Override
    protected DictionaryReaders convertForward(DictionaryCore dictionaryCore) {
        HashMap<String, HashMap<MessageReaders, String>> fullDictionary = new HashMap<>();
        // A null dictionary gives an empty reader dictionary rather than a null result.
        if (dictionaryCore.getFullDictionary() != null) {
            MessageConverter messageConverter = new MessageConverter();
            for (Map.Entry<LanguageCore, HashMap<MessageCore, String>> language : dictionaryCore.getFullDictionary().entrySet()) {
                // Languages with a null key or a null text map are skipped; a null message key is
                // dropped at its own entry, while a null text value is kept.
                if (language.getKey() == null || language.getValue() == null) {
                    continue;
                }
                HashMap<MessageReaders, String> texts = new HashMap<>();
                for (Map.Entry<MessageCore, String> text : language.getValue().entrySet()) {
                    if (text.getKey() != null) {
                        texts.put(messageConverter.convert(text.getKey()), text.getValue());
                    }
                }
                // If two languages share a code, the one iterated later replaces the earlier, and
                // HashMap iteration order decides which one that is.
                fullDictionary.put(language.getKey().getCode(), texts);
            }
        }
        return new DictionaryReaders(fullDictionary);
    }
}
