package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.selected;

// SKELETON
public class RoamApplicationIdentifierStringConverter {
}
