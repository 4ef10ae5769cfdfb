package ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.terminalkey;

// SKELETON
public class ConverterTerminalKeyTypeSoftPos {
}
