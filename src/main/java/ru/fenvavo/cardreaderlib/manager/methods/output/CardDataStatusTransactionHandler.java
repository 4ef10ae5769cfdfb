package ru.fenvavo.cardreaderlib.manager.methods.output;

import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;

/**
 * Outcome of a card read that did not end in the external handler's card data callback.
 */
public interface CardDataStatusTransactionHandler {
    void success(CardData cardData);

    void error(ErrorEnumInterface errorEnumInterface);

    void unsupportedMethod();
}
