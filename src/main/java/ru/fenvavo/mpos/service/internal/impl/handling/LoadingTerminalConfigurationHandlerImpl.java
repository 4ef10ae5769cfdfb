/*
 * Adapts card-reader configuration-loading callbacks to the public configuration handler. Plain
 * success and success with an exception both report a SUCCESSFUL result with no error. An error
 * first force-disconnects the card reader and only then reports WITH_ERROR with the original
 * error. The start of a firmware update is forwarded as is.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.result.LoadTerminalConfigurationResult;
import ru.fenvavo.mpos.service.transactions.handling.LoadTerminalConfigurationInternalHandler;

public class LoadingTerminalConfigurationHandlerImpl implements LoadTerminalConfigurationInternalHandler {

    /**
     * Fully qualified because its simple name is the same as the interface this class implements.
     */
    private final ru.fenvavo.mpos.service.handling.configuration.LoadTerminalConfigurationInternalHandler handler;
    private final CardReaderConv cardReader;

    public LoadingTerminalConfigurationHandlerImpl(
            ru.fenvavo.mpos.service.handling.configuration.LoadTerminalConfigurationInternalHandler callback,
            CardReaderConv cardReader) {
        this.handler = callback;
        this.cardReader = cardReader;
    }

    @Override
    public void onSuccess() {
        handler.handle(new LoadTerminalConfigurationResult(ResultType.SUCCESSFUL, null));
    }

    @Override
    public void onSuccessException(ErrorHandler error) {
        // The error passed in is dropped, so the handler sees a plain success.
        onSuccess();
    }

    @Override
    public void onError(final ErrorHandler errorHandler) {
        // The result is sent from inside the disconnect callback. The handler learns of the error
        // only when that callback fires, after the reader has been disconnected. The second
        // argument is passed as null.
        cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
            @Override
            public void onCardReaderForceDisconnected() {
                Logger.e("onCardReaderForceDisconnected cause error");
                // The original ErrorHandler is kept through the final parameter and placed in the
                // WITH_ERROR result.
                handler.handle(new LoadTerminalConfigurationResult(ResultType.WITH_ERROR, errorHandler));
            }
        }, null);
    }

    @Override
    public void onUpdateFirmwareProcessStarted() {
        handler.onUpdateFirmwareProcessStarted();
    }
}
