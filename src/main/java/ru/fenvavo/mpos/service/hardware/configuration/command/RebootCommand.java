/*
 * A configuration step that restarts the reader only when the flag in the RebootHandler given to
 * the constructor is set. Earlier steps can set that same flag, so this step belongs after them.
 */
package ru.fenvavo.mpos.service.hardware.configuration.command;

import ru.fenvavo.logger.Logger;
import ru.fenvavo.mpos.service.hardware.configuration.ConfigurationResponseHandler;
import ru.fenvavo.mpos.service.hardware.configuration.RebootHandler;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.StatusTransactionHandlerConv;

/**
 * Restarts the reader when an earlier step asked for it, and otherwise passes on at once. A
 * finished restart clears the request.
 */
public class RebootCommand implements ConfigurationCommand {

    private final RebootHandler rebootHandler;

    public RebootCommand(RebootHandler rebootHandler) {
        this.rebootHandler = rebootHandler;
    }

    @Override
    public void execute(CardReaderConv cardReader, final ConfigurationResponseHandler handler) {
        // When no restart is needed, no call reaches the reader and the chain goes on at once.
        if (!rebootHandler.isRequiredReboot()) {
            handler.onSuccessIteration();
            return;
        }
        Logger.d("Rebooting the card reader");
        cardReader.rebootTerminal(new StatusTransactionHandlerConv() {
            @Override
            public void success() {
                // The flag is cleared before success is reported, so a later RebootCommand sharing
                // it passes straight on.
                rebootHandler.setRequiredReboot(false);
                handler.onSuccessIteration();
            }

            @Override
            public void error(AllReaderErrorConv error) {
                // The flag stays set here, so a later RebootCommand sharing it would try again.
                handler.onErrorIteration(AllError.convertByErrorHandler(error));
            }

            @Override
            public void unsupportedMethod() {
                // A reader that cannot restart counts as done, and the flag is left as it was.
                handler.onSuccessIteration();
            }
        });
    }
}
