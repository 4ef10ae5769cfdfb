package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction;

// SKELETON
public class ConverterTransactionComponentsWangPos {
}
