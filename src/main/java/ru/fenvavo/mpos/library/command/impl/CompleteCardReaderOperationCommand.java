/*
 * Finishes work with the reader stored as the device to use in the shared ProcessDataHolder,
 * reporting through the given handler.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.configuration.CompleteCardReaderOperationHandler;

/**
 * Ends the work with the connected card reader at the close of a reader configuration flow.
 */
public class CompleteCardReaderOperationCommand implements Command<CompleteCardReaderOperationHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public CompleteCardReaderOperationCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(CompleteCardReaderOperationHandler handler) {
        // The device is read again here rather than kept from canBeExecuted, so if it changes
        // between the check and the call, the newer value is passed.
        serviceDispatcher.completeCardReaderOperation(processDataHolder.getDeviceToUse(), handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // Unlike the instanceof checks in other commands, any non-null callback handler is
        // accepted; the real condition is that a device was stored, so the step cannot run before
        // a reader is chosen.
        return callbackHandler != null && processDataHolder.getDeviceToUse() != null;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
