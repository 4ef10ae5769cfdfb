/*
 * Chooses the transaction flow handler for a card operation from how the card data is retrieved.
 * Manual entry gets TransactionFlowHandlerImpl, and any other retrieval type gets
 * CardTransactionFlowHandlerImpl. The callback handler must implement
 * TransactionFlowCallbackHandler, or an IllegalStateException is thrown before any handler is
 * built.
 */
package ru.fenvavo.mpos.library;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.CardTransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.TransactionFlowCallbackHandler;
import ru.fenvavo.mpos.library.handling.transactions.CardTransactionFlowHandlerImpl;
import ru.fenvavo.mpos.library.handling.transactions.TransactionFlowHandlerImpl;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.handling.transactions.TransactionFlowHandler;
import ru.fenvavo.mpos.service.transactions.data.CardDataRetrievalType;

public class CardOperationsTransactionFlowHandlerFactory {
    public TransactionFlowHandler createByDataRetrievalType(ProcessDataHolder processDataHolder,
                                                            CallbackHandler callbackHandler,
                                                            M4BankMposClientInterface m4BankMposClientInterface) {
        // Checked first, so a callback of the wrong type fails even for manual retrieval.
        if (!(callbackHandler instanceof TransactionFlowCallbackHandler)) {
            throw new IllegalStateException("Transaction flow callback handler must implement " +
                                            "TransactionFlowCallbackHandler");
        } else if (processDataHolder.getCardDataRetrievalType() == CardDataRetrievalType.MANUAL) {
            return new TransactionFlowHandlerImpl(
                        (TransactionFlowCallbackHandler) callbackHandler,
                        processDataHolder,
                        m4BankMposClientInterface
                   );
        } else {
            // Reached for any type other than MANUAL, including a null type. The callback must
            // also implement CardTransactionFlowCallbackHandler, otherwise this cast throws
            // ClassCastException.
            return new CardTransactionFlowHandlerImpl(
                        (CardTransactionFlowCallbackHandler) callbackHandler,
                        processDataHolder,
                        m4BankMposClientInterface
                   );
        }
    }
}
