package ru.fenvavo.cardreaderlib.readers.allreader.converter;

// SKELETON
public abstract class MultiSelectionService<T> {
}
