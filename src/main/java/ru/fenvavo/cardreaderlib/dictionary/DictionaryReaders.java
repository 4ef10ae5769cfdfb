package ru.fenvavo.cardreaderlib.dictionary;

// SKELETON
public class DictionaryReaders {
}
