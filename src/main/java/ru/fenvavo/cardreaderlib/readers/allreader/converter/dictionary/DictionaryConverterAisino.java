package ru.fenvavo.cardreaderlib.readers.allreader.converter.dictionary;

// SKELETON
public class DictionaryConverterAisino {
}
