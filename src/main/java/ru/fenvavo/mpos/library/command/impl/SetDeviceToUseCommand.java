/*
 * Builds a request from the reader type the app stored in the shared ProcessDataHolder and passes
 * it, with the caller's handler, to the ServiceDispatcher's setCardReaderToUse. canBeExecuted
 * checks that a stored reader is present, which execute depends on.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.GetCardReaderForTransactionHandler;
import ru.fenvavo.mpos.service.hardware.dto.GetCardReaderForTransactionDto;

/**
 * Connects the registered reader the app chose (setCardReaderToUse); the connection is reported
 * to the handler.
 */
public class SetDeviceToUseCommand implements Command<GetCardReaderForTransactionHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SetDeviceToUseCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(GetCardReaderForTransactionHandler handler) {
        // Only the card reader type is taken from the stored reader. getCardReaderToUse() must be
        // non-null here or getCardReaderType() throws NullPointerException; canBeExecuted rules
        // out that case.
        serviceDispatcher.setCardReaderToUse(new GetCardReaderForTransactionDto(processDataHolder.getCardReaderToUse().getCardReaderType()), handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // Both conditions must hold: the callback handler is a transaction card reader handler and
        // a reader to use is stored.
        return callbackHandler instanceof GetCardReaderForTransactionCallbackHandler && processDataHolder.getCardReaderToUse() != null;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
