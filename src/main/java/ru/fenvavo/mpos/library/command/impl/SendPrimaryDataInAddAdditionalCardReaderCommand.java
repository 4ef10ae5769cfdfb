/*
 * Collects the reader code and PIN, plus the login and session, from the shared ProcessDataHolder
 * into a CardReaderInformationDto and sends it through the dispatcher, whose answer goes to the
 * given handler. It uses the same callback handler type as AddAdditionalCardReaderCommand.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.cardreader.AddAdditionalCardReaderCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.handling.SendCardReaderDataHandler;

/**
 * Sends the code and PIN of the reader to add, with the merchant login and session.
 */
public class SendPrimaryDataInAddAdditionalCardReaderCommand implements Command<SendCardReaderDataHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SendPrimaryDataInAddAdditionalCardReaderCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(SendCardReaderDataHandler handler) {
        // The DTO is filled by chained calls on a fresh instance, and each value is read from the
        // holder at this moment.
        CardReaderInformationDto dto = new CardReaderInformationDto()
                .code(processDataHolder.getCardReaderCode())
                .pin(processDataHolder.getCardReaderPin())
                .login(processDataHolder.getLogin())
                .session(processDataHolder.getSession());
        serviceDispatcher.sendPrimaryDataInAddAdditionalCardReader(dto, handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // Only code and PIN are checked; login and session go into the DTO as stored, even if
        // null. For example, a code with no PIN leaves the command unrunnable.
        return callbackHandler instanceof AddAdditionalCardReaderCallbackHandler
                && processDataHolder.getCardReaderCode() != null
                && processDataHolder.getCardReaderPin() != null;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
