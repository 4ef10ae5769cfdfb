package ru.fenvavo.mpos.library.handling.transactions.additional.data;

import ru.fenvavo.mpos.library.external.transactions.EasyCardReversalCallbackHandler;
import ru.fenvavo.mpos.service.handling.SetAdditionalTransactionDataHandler;
import ru.fenvavo.mpos.service.handling.result.SetAdditionalTransactionDataResult;

/**
 * Implementor {@link SetAdditionalTransactionDataHandler}
 * for handling result of setting additional transaction data for
 * reversal transaction (requests selection of the transaction to reverse)
 */
public class SetAdditionalTransactionDataForCardReversalHandlerImpl implements SetAdditionalTransactionDataHandler {

    /**
     * {@link EasyCardReversalCallbackHandler}
     */
    private final EasyCardReversalCallbackHandler callbackHandler;

    public SetAdditionalTransactionDataForCardReversalHandlerImpl(EasyCardReversalCallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    /**
     * {@see SetAdditionalTransactionDataHandler#handle(SetAdditionalTransactionDataResult)}
     */
    @Override
    public void handle(SetAdditionalTransactionDataResult data) {
        // The result is not inspected. Every completion of the additional-data step only asks the
        // caller to select the transaction to reverse.
        callbackHandler.onSelectTransaction();
    }
}
