package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.card.type;

// SKELETON
public class ConverterCardTransTypeAisino {
}
