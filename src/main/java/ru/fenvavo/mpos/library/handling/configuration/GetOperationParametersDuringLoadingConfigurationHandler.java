/*
 * One step of loading a terminal configuration: when fetching operation parameters succeeds, it
 * tells the client interface to run the next queued step. When it fails, it completes the current
 * transaction on the reader held in ProcessDataHolder, disconnects that reader without callbacks,
 * and only then reports a server error built from the result's description and code. Fields are
 * protected, so subclasses can reuse the same collaborators.
 */
package ru.fenvavo.mpos.library.handling.configuration;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.configuration.TerminalConfigurationCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.GetOperationParametersHandler;
import ru.fenvavo.mpos.service.handling.result.GetOperationParametersResult;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

public class GetOperationParametersDuringLoadingConfigurationHandler implements GetOperationParametersHandler {

    protected final M4BankMposClientInterface clientInterface;
    protected final TerminalConfigurationCallbackHandler<?> callbackHandler;
    protected final ProcessDataHolder processDataHolder;
    protected final ServiceDispatcher serviceDispatcher;
     
    public GetOperationParametersDuringLoadingConfigurationHandler(M4BankMposClientInterface clientInterface,
                                                                   TerminalConfigurationCallbackHandler<?> callbackHandler,
                                                                   ProcessDataHolder processDataHolder,
                                                                   ServiceDispatcher serviceDispatcher) {
        this.clientInterface = clientInterface;
        this.callbackHandler = callbackHandler;
        this.processDataHolder = processDataHolder;
        this.serviceDispatcher = serviceDispatcher;
    }



    @Override
    public void handle(final GetOperationParametersResult result) {
        // Success carries no data forward here; the next command is expected to find what it needs
        // elsewhere.
        if(result.getResultType() == ResultType.SUCCESSFUL){
            clientInterface.executeNext();
        }else{
            // Read into a final local so the lambda and the disconnect callback use the same
            // reader even if the holder changes later.
            final CardReaderConv deviceToUse = processDataHolder.getDeviceToUse();
            // Disconnect is chained inside the completion callback, so the reader is only
            // disconnected after the transaction completion finishes.
            deviceToUse.completeTransaction(true, () ->
                    deviceToUse.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
                        @Override
                        public void onCardReaderForceDisconnected() {
                            // The error reaches the caller only after a forced disconnect, so the
                            // process stops with the reader released.
                            callbackHandler.onError(
                                    AllError.getErrorHandlerServer(result.getDescription(), result.getResultCode()));
                        }
                    }, null));
        }
    }

    @Override
    public void onRepeat(int repeatCount) {
        // Repeats are only logged; nothing is passed to the callback.
        Logger.w("onRepeat");
    }
}
