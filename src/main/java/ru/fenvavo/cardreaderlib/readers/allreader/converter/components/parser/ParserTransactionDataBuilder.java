/*
 * Generic base for reader-specific parser data; this build returns null, and subclasses override
 * it to produce T.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.parser;

import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;

public class ParserTransactionDataBuilder<T> {
    public T build(ParserComponents parserComponents, TransactionComponents transactionComponents) {
        return null;
    }
}
