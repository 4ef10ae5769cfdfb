/*
 * Moves the refund flow on once the service finishes its first step: the caller's callback handler
 * is asked to supply transaction data. The step result is not read.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.EasyCardRefundCallbackHandler;
import ru.fenvavo.mpos.service.data.BaseData;
import ru.fenvavo.mpos.service.data.BaseErrorData;
import ru.fenvavo.mpos.service.handling.RefundHandler;
import ru.fenvavo.mpos.service.handling.result.TransactionFirstStepResult;
import ru.fenvavo.mpos.service.result.Result;

public class EasyCardRefundHandlerImpl implements RefundHandler {
    private final EasyCardRefundCallbackHandler<Result<BaseErrorData, BaseData>> callbackHandler;

    public EasyCardRefundHandlerImpl(EasyCardRefundCallbackHandler<Result<BaseErrorData, BaseData>> callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handle(TransactionFirstStepResult result) {
        // Every result, successful or not, leads to the same data request, because the result
        // argument is ignored.
        callbackHandler.onTransactionDataRequested();
    }
}
