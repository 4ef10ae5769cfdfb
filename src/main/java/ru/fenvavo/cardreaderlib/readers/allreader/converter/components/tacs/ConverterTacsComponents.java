package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.tacs;

// SKELETON
public abstract class ConverterTacsComponents<T> {
}
