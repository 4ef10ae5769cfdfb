/*
 * Picks the internal handler for a card transaction from how the card data is obtained. MANUAL
 * retrieval gets the manual handler, which accepts any TransactionFlowHandler. Every other value,
 * including null, gets the card handler, which needs a CardTransactionFlowHandler. Both handlers
 * receive the same data holder, session controller and transaction DTO.
 */
package ru.fenvavo.mpos.service.internal.impl;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.handling.transactions.CardTransactionFlowHandler;
import ru.fenvavo.mpos.service.handling.transactions.TransactionFlowHandler;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.internal.impl.handling.CardTransactionInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.ManualCardTransactionInternalHandlerImpl;
import ru.fenvavo.mpos.service.transactions.data.CardDataRetrievalType;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;

public class CardTransactionInternalHandlerFactory {

    public CardTransactionInternalHandler create(TransactionDto transactionDto,
                                                 TransactionFlowHandler handler,
                                                 DynamicDataHolder dynamicDataHolder,
                                                 SessionExpiringController sessionExpiringController) {
        // Compared with ==, so a null retrieval type falls through to the card handler branch.
        if(transactionDto.getCardDataRetrievalType() == CardDataRetrievalType.MANUAL) {
            return new ManualCardTransactionInternalHandlerImpl(handler, dynamicDataHolder, sessionExpiringController, transactionDto);
        } else {
            // This cast throws ClassCastException when a non-manual transaction comes with a
            // handler that is not a CardTransactionFlowHandler.
            return new CardTransactionInternalHandlerImpl((CardTransactionFlowHandler) handler, dynamicDataHolder, sessionExpiringController, transactionDto);
        }
    }
}
