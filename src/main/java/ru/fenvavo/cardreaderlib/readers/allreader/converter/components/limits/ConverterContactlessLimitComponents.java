package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.limits;

// SKELETON
public abstract class ConverterContactlessLimitComponents<T> {
}
