/*
 * Asks the ServiceDispatcher to reconnect using the device and the selected card reader stored in
 * the shared ProcessDataHolder.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.Handler;

/**
 * Reconnects the reader in use; the result goes to the handler of the connection already
 * installed.
 */
public class TryToReconnectCommand implements Command {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public TryToReconnectCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(Handler handler) {
        // The handler argument is not passed on. tryToReconnect receives only the stored device
        // and the selected reader, and the selected reader can be null because canBeExecuted does
        // not check it.
        serviceDispatcher.tryToReconnect(processDataHolder.getDeviceToUse(), processDataHolder.getSelectedCardReader());
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // Unlike the other commands, this one does not check the callback handler type. Any
        // handler passes as long as a device to use is stored.
        return processDataHolder.getDeviceToUse() != null;
    }

    @Override
    public boolean isRequired() {
        // This is the only command among these that reports itself as not required.
        return false;
    }
}
