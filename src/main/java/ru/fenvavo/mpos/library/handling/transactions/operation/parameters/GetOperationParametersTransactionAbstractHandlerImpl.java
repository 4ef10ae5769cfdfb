/*
 * Base for handlers that receive the result of a get-operation-parameters request. A successful
 * result goes to the subclass's performTransaction; any other result completes the transaction on
 * the current card reader, force-disconnects it, and only then reports a server error to a
 * transaction flow handler. Repeat notices are also forwarded to a flow handler, built on demand
 * from the shared process data, callback handler and client interface.
 */
package ru.fenvavo.mpos.library.handling.transactions.operation.parameters;

import ru.fenvavo.mpos.library.CardOperationsTransactionFlowHandlerFactory;
import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.GetOperationParametersHandler;
import ru.fenvavo.mpos.service.handling.result.GetOperationParametersResult;
import ru.fenvavo.mpos.service.handling.transactions.TransactionFlowHandler;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;

public abstract class GetOperationParametersTransactionAbstractHandlerImpl implements GetOperationParametersHandler {

    protected final M4BankMposClientInterface clientInterface;
    protected final CallbackHandler callbackHandler;
    protected final ProcessDataHolder processDataHolder;
    protected final ServiceDispatcher serviceDispatcher;

    public GetOperationParametersTransactionAbstractHandlerImpl(M4BankMposClientInterface clientInterface, CallbackHandler callbackHandler,
                                                                ProcessDataHolder processDataHolder, ServiceDispatcher serviceDispatcher) {
        this.clientInterface = clientInterface;
        this.callbackHandler = callbackHandler;
        this.processDataHolder = processDataHolder;
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void handle(GetOperationParametersResult result) {
        // Only SUCCESSFUL counts as success; every other result type takes the error path.
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            performTransaction();
        } else {
            // The flow handler and device are looked up before the asynchronous chain starts, so
            // the callbacks use the values present when the failure arrived.
            TransactionFlowHandler transactionFlowHandler = getTransactionFlowHandler();
            CardReaderConv deviceToUse = processDataHolder.getDeviceToUse();
            // Finish the transaction on the reader, disconnect it, then report the server error
            deviceToUse.completeTransaction(true, () -> {
                deviceToUse.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
                    @Override
                    public void onCardReaderForceDisconnected() {
                        // The error is built from the server result's description and code; no
                        // transaction error details are available, so both fields are null.
                        transactionFlowHandler.onError(AllError.getErrorHandlerServer(result.getDescription(), result.getResultCode()), new TransactionErrorData(null, null));
                    }
                }, null);
            });
        }
    }

    /**
     * Called only for a successful result; subclasses decide how the flow moves on.
     */
    protected abstract void performTransaction();

    @Override
    public void onRepeat(int times) {
        getTransactionFlowHandler().onRepeat(times);
    }

    protected final TransactionFlowHandler getTransactionFlowHandler() {
        // A fresh factory is created on every call and chooses the flow handler from the process
        // data passed in, so the result follows whatever that data holds at the time of the call.
        return new CardOperationsTransactionFlowHandlerFactory().createByDataRetrievalType(processDataHolder, callbackHandler, clientInterface);
    }

}
