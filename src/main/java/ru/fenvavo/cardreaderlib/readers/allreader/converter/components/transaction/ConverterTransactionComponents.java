package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction;

import ru.fenvavo.cardreaderlib.data.TransactionComponents;

/**
 * Turns the library's transaction components into what one reader needs to start reading.
 */
public abstract class ConverterTransactionComponents<T> {
    public abstract T createTransactionComponents(TransactionComponents transactionComponents);
}
