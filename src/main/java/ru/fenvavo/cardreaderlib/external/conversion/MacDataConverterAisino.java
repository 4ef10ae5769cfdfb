package ru.fenvavo.cardreaderlib.external.conversion;

// SKELETON
public class MacDataConverterAisino {
}
