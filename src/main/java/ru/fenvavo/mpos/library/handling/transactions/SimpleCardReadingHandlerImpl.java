/*
 * Answers every card-reading result by asking the caller for transaction data.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.CardReadingCallbackHandler;
import ru.fenvavo.mpos.service.handling.CardReadingHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

/**
 * Simple card reading handler implementation
 */
public class SimpleCardReadingHandlerImpl implements CardReadingHandler {

    private final CardReadingCallbackHandler callbackHandler;

    public SimpleCardReadingHandlerImpl(CardReadingCallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handle(BaseResult result) {
        // The result is not inspected, so an unsuccessful read still triggers this request.
        callbackHandler.onTransactionDataRequested();
    }
}
