package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type;

// SKELETON
public class ConverterTransTypeAisino {
}
