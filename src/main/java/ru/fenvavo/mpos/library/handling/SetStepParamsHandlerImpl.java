/*
 * Turns the answer to the step-parameter request into the next step of the payment flow or its
 * end. Success moves on by asking the app for transaction data through the same callback object,
 * cast to its wider interface. A failure, or a callback lacking that interface, clears the held
 * process data, cancels the client and reports the result.
 */
package ru.fenvavo.mpos.library.handling;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.SetStepParamsCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.SetTransactionDataCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.SetStepParamsHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * The step parameters were accepted: the payment goes on with the request for the transaction
 * data. A refusal ends the flow.
 */
public class SetStepParamsHandlerImpl extends BaseHandler<SetStepParamsCallbackHandler> implements SetStepParamsHandler {

    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public SetStepParamsHandlerImpl(SetStepParamsCallbackHandler callbackHandler, ProcessDataHolder processDataHolder,
                                    M4BankMposClientInterface m4BankMposClientInterface) {
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(BaseResult result) {
        // A successful answer still ends the flow when the callback does not implement
        // SetTransactionDataCallbackHandler; onCompleted then gets a Result of type SUCCESSFUL.
        if (result.getResultType() == ResultType.SUCCESSFUL && callbackHandler instanceof SetTransactionDataCallbackHandler) {
            ((SetTransactionDataCallbackHandler) callbackHandler).onTransactionDataRequested();
        } else {
            processDataHolder.clearAllData();
            m4BankMposClientInterface.cancel();
            callbackHandler.onCompleted(new Result(result.getResultType(), result.getDescription(), result.getResultCode()));
        }
    }
}
