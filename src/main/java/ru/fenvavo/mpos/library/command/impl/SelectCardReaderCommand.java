/*
 * Builds a SelectCardReaderDto from the reader the app selected and the device to use, both held
 * in the shared ProcessDataHolder, and passes it to the dispatcher. execute ignores its handler
 * argument and uses the raw Command type.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.GetCardReaderInformationCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetCardReaderForTransactionCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.hardware.dto.SelectCardReaderDto;

/**
 * Connects the device the app chose among those found (selectCardReader). The connection is
 * reported to the handler of the reader lookup that found the devices.
 */
public class SelectCardReaderCommand implements Command {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SelectCardReaderCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(Handler handler) {
        // The dispatcher gets no handler here; the DTO carries both holder values, and
        // getDeviceToUse may still be null, since canBeExecuted does not check it.
        serviceDispatcher.selectCardReader(new SelectCardReaderDto(processDataHolder.getSelectedCardReader(), processDataHolder.getDeviceToUse()));
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // Either of the two lookup handler types is accepted, covering readers found for a
        // transaction and readers found for reader information; in both cases a selected reader
        // must be stored.
        return (callbackHandler instanceof GetCardReaderForTransactionCallbackHandler
                || callbackHandler instanceof GetCardReaderInformationCallbackHandler)
                && processDataHolder.getSelectedCardReader() != null;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
