package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction;

// SKELETON
public abstract class ConverterTransactionComponents<T> {
}
