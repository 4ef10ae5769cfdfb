/*
 * Handler for the operation-parameters result in reversal-of-last and cancel flows; failures go
 * through the base class's reader shutdown and error report, and success hands control back to the
 * client interface.
 */
package ru.fenvavo.mpos.library.handling.transactions.operation.parameters;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;

public class GetOperationParametersReversalLastOrCancelHandlerImpl extends GetOperationParametersTransactionAbstractHandlerImpl {

    public GetOperationParametersReversalLastOrCancelHandlerImpl(M4BankMposClientInterface clientInterface, CallbackHandler callbackHandler,
                                                                 ProcessDataHolder processDataHolder, ServiceDispatcher serviceDispatcher) {
        super(clientInterface, callbackHandler, processDataHolder, serviceDispatcher);
    }

    @Override
    protected void performTransaction() {
        // Same continuation as the default handler: no reversal-specific work runs at this point.
        clientInterface.executeNext();
    }
}
