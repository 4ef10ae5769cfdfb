package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.readers.type;

// SKELETON
public class ConverterReaderTypeContactRoam {
}
