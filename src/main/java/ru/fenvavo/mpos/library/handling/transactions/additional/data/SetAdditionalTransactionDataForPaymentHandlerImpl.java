package ru.fenvavo.mpos.library.handling.transactions.additional.data;

import ru.fenvavo.mpos.library.external.transactions.SetTransactionAmountCallbackHandler;
import ru.fenvavo.mpos.service.handling.SetAdditionalTransactionDataHandler;
import ru.fenvavo.mpos.service.handling.result.SetAdditionalTransactionDataResult;

/**
 * Implementor {@link SetAdditionalTransactionDataHandler}
 * for handling result of setting additional transaction data for
 * payment transaction (requests the transaction amount)
 */
public class SetAdditionalTransactionDataForPaymentHandlerImpl implements SetAdditionalTransactionDataHandler {

    /**
     * {@link SetTransactionAmountCallbackHandler}
     */
    private final SetTransactionAmountCallbackHandler callbackHandler;

    public SetAdditionalTransactionDataForPaymentHandlerImpl(SetTransactionAmountCallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    /**
     * {@see SetAdditionalTransactionDataHandler#handle(SetAdditionalTransactionDataResult)}
     */
    @Override
    public void handle(SetAdditionalTransactionDataResult data) {
        // The result is not inspected. Every completion of the additional-data step only asks the
        // caller for the transaction amount.
        callbackHandler.onTransactionAmountRequested();
    }
}
