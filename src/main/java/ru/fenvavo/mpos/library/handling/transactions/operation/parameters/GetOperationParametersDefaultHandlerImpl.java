/*
 * Handles the default outcome of fetching operation parameters: the base class deals with
 * failures, and on success this subclass just tells the client interface to run its next queued
 * step.
 */
package ru.fenvavo.mpos.library.handling.transactions.operation.parameters;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;

public class GetOperationParametersDefaultHandlerImpl extends GetOperationParametersTransactionAbstractHandlerImpl {

    public GetOperationParametersDefaultHandlerImpl(M4BankMposClientInterface clientInterface, CallbackHandler callbackHandler,
                                                    ProcessDataHolder processDataHolder, ServiceDispatcher serviceDispatcher) {
        super(clientInterface, callbackHandler, processDataHolder, serviceDispatcher);
    }

    @Override
    protected void performTransaction() {
        // Nothing is prepared here; the flow continues with whatever step comes next.
        clientInterface.executeNext();
    }
}
