/*
 * Default card type transformer: it maps any input to CardTransType.UNKNOWN.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.transformers;

import ru.fenvavo.cardreaderlib.enums.CardTransType;

public class TransformerCardFormatType {
    public CardTransType transform(Object o) {
        return CardTransType.UNKNOWN;
    }
}
