/*
 * Starts terminal-key initialization by reading the card reader's serial number from the shared
 * ProcessDataHolder and its type from the CurrentReaderHolder singleton, then handing both, with
 * the handler, to the service dispatcher, which delivers the result. It runs only for
 * InitializeTerminalKeysCallbackHandler callbacks.
 */
package ru.fenvavo.mpos.library.command.impl.configuration.keys.initialize;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.InitializeTerminalKeysCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.CurrentReaderHolder;
import ru.fenvavo.mpos.service.handling.configuration.InitializeTerminalKeysHandler;

public class InitializeTerminalKeysCommand implements Command<InitializeTerminalKeysHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public InitializeTerminalKeysCommand(final ServiceDispatcher serviceDispatcher,
                                         final ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(final InitializeTerminalKeysHandler handler) {
        // Reader information must already be in the holder when this runs; a null
        // CardReaderInformation makes this line throw NullPointerException.
        final String serialNumber = processDataHolder.getCardReaderInformation().getSerialNumber();
        final String cardReaderType = CurrentReaderHolder.getInstance().getCardReaderType();
        serviceDispatcher.initializeTerminalKeys(serialNumber, cardReaderType, handler);
    }

    @Override
    public boolean canBeExecuted(final CallbackHandler handler) {
        // A null handler fails instanceof, so it is never accepted.
        return handler instanceof InitializeTerminalKeysCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
