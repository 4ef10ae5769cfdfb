package ru.fenvavo.mpos.library.internal;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.service.handling.result.GetCardReaderForTransactionResult;

/**
 * Reacts to a card reader lookup that failed because the reader was lost or could not be
 * connected.
 */
public interface CardReaderDisconnectingHandler {

    void handle(GetCardReaderForTransactionResult result,
                M4BankMposClientInterface clientInterface,
                GetCardReaderForTransactionCallbackHandler callbackHandler);
}
