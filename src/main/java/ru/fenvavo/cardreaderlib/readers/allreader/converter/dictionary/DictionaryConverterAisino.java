/*
 * Builds the Aisino library's dictionary from the reader texts. For each language code in the full
 * dictionary, it takes that language's texts and converts every message key with
 * MessageConverterAisino. It then files the texts under the Aisino language found by that code. A
 * missing full dictionary gives an empty Aisino dictionary.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.dictionary;

import java.util.HashMap;

import ru.fenvavo.aisino_common.dictionary.DictionaryAisino;
import ru.fenvavo.aisino_common.dictionary.LanguageAisino;
import ru.fenvavo.aisino_common.dictionary.MessageAisino;
import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.dictionary.DictionaryReaders;
import ru.fenvavo.cardreaderlib.dictionary.MessageReaders;

/**
 * Moves the reader texts into the Aisino library's dictionary, language by language.
 */
public class DictionaryConverterAisino extends NullableConverter<DictionaryReaders, DictionaryAisino> {
    @Override
    protected DictionaryAisino convertForward(DictionaryReaders dictionaryReaders) {
        HashMap<LanguageAisino, HashMap<MessageAisino, String>> full = new HashMap<>();
        if (dictionaryReaders.getFullDictionary() != null) {
            MessageConverterAisino messageConverter = new MessageConverterAisino();
            for (String language : dictionaryReaders.getFullDictionary().keySet()) {
                HashMap<MessageAisino, String> texts = new HashMap<>();
                HashMap<MessageReaders, String> source = dictionaryReaders.getDictionaryByLanguage(language);
                for (MessageReaders message : source.keySet()) {
                    // If two reader messages convert to the same Aisino message, the one iterated
                    // later overwrites the other, and hash map order decides which that is.
                    texts.put(messageConverter.convert(message), source.get(message));
                }
                full.put(LanguageAisino.getByCode(language), texts);
            }
        }
        return new DictionaryAisino(full);
    }
}
