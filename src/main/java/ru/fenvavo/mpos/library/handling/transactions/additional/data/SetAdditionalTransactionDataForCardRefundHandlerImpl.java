/*
 * Turns completion of the additional-data step for an easy card refund into a single
 * onRefundDataRequested callback, which asks the caller for refund data; the result object itself
 * is ignored.
 */
package ru.fenvavo.mpos.library.handling.transactions.additional.data;

import ru.fenvavo.mpos.library.external.transactions.EasyCardRefundCallbackHandler;
import ru.fenvavo.mpos.service.handling.SetAdditionalTransactionDataHandler;
import ru.fenvavo.mpos.service.handling.result.SetAdditionalTransactionDataResult;

/**
 * Implementor {@link SetAdditionalTransactionDataHandler}
 * for handling result of setting additional transaction data for
 * refund transaction (easy refund)
 */
public class SetAdditionalTransactionDataForCardRefundHandlerImpl implements SetAdditionalTransactionDataHandler {

    /**
     * {@link EasyCardRefundCallbackHandler}
     */
    private final EasyCardRefundCallbackHandler callbackHandler;

    public SetAdditionalTransactionDataForCardRefundHandlerImpl(EasyCardRefundCallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    /**
     * {@see SetAdditionalTransactionDataHandler#handle(SetAdditionalTransactionDataResult)}
     */
    @Override
    public void handle(SetAdditionalTransactionDataResult data) {
        // The data is not inspected, so this callback fires on every handle call, whatever the
        // result holds.
        callbackHandler.onRefundDataRequested();
    }
}
