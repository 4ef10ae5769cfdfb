package ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier;

// SKELETON
public abstract class ConverterApplicationId<T> {
}
