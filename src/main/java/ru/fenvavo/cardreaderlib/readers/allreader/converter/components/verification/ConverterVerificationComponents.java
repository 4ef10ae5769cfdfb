package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification;

// SKELETON
public abstract class ConverterVerificationComponents<T> {
}
