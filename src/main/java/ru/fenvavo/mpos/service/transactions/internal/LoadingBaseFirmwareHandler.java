/*
 * Links reader configuration callbacks for base firmware loading to two actions given by the
 * caller. Success runs successAction directly. An error first force-disconnects the reader and
 * only then passes the error to errorAction. onSuccessException throws, since this flow does not
 * expect that callback.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import java9.util.function.Consumer;

import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.configuration.CardReaderConfigurationInternalHandler;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

public class LoadingBaseFirmwareHandler implements CardReaderConfigurationInternalHandler {

    private final CardReaderConv cardReader;
    private final Runnable successAction;
    private final Consumer<ErrorHandler> errorAction;

    public LoadingBaseFirmwareHandler(CardReaderConv cardReader, Runnable successAction, Consumer<ErrorHandler> errorAction) {

        this.cardReader = cardReader;
        this.successAction = successAction;;
        this.errorAction = errorAction;
    }

    @Override
    public void onSuccess() {
        successAction.run();
    }


    @Override
    public void onSuccessException(ErrorHandler error) {
        // A call here fails fast with IllegalStateException instead of being silently ignored.
        throw new IllegalStateException("onSuccessException method is unexpected for the loading base firmware");
    }

    @Override
    public void onError(final ErrorHandler error) {
        // errorAction runs only from the disconnect callback, so the caller sees the error after
        // the reader has been force-disconnected.
        cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
            @Override
            public void onCardReaderForceDisconnected() {
                errorAction.accept(error);
            }
        }, null);
    }
}
