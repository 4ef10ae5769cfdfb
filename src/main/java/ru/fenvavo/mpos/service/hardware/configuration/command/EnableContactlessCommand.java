/*
 * A configuration step that asks the reader to turn on contactless reading and maps the reader's
 * three answers onto the chain's handler. Success and unsupported both continue the chain. An
 * error is converted by AllError and passed to onErrorIteration, and onExceptionIteration is never
 * used.
 */
package ru.fenvavo.mpos.service.hardware.configuration.command;

import ru.fenvavo.mpos.service.hardware.configuration.ConfigurationResponseHandler;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.StatusTransactionHandlerConv;

/**
 * Switches the reader's contactless interface on. A reader without one goes on as done.
 */
public class EnableContactlessCommand implements ConfigurationCommand {

    @Override
    public void execute(CardReaderConv cardReader, final ConfigurationResponseHandler handler) {
        cardReader.enableContactLess(new StatusTransactionHandlerConv() {
            @Override
            public void success() {
                handler.onSuccessIteration();
            }

            @Override
            public void error(AllReaderErrorConv error) {
                // The reader's error is converted to the service's error form before it reaches
                // the handler.
                handler.onErrorIteration(AllError.convertByErrorHandler(error));
            }

            @Override
            public void unsupportedMethod() {
                handler.onSuccessIteration();
            }
        });
    }
}
