/*
 * Reads the card reader code and PIN from the shared ProcessDataHolder and builds a
 * CardReaderInformationDto through its chained setters. It sends that DTO, with the handler,
 * through the ServiceDispatcher. canBeExecuted allows this only when both values are present.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.RegisterCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.handling.SendCardReaderDataHandler;

/**
 * Sends the code and PIN of the card reader a registration is made with.
 */
public class SendCardReaderCodeAndPinInRegistrationCommand implements Command<SendCardReaderDataHandler> {

    private final ServiceDispatcher serviceDispatcher;
    private final ProcessDataHolder processDataHolder;

    public SendCardReaderCodeAndPinInRegistrationCommand(ServiceDispatcher serviceDispatcher, ProcessDataHolder processDataHolder) {
        this.serviceDispatcher = serviceDispatcher;
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(SendCardReaderDataHandler handler) {
        // Only code and pin are set on the DTO; its other fields keep whatever the no-argument
        // constructor gives them.
        CardReaderInformationDto dto = new CardReaderInformationDto()
                .code(processDataHolder.getCardReaderCode())
                .pin(processDataHolder.getCardReaderPin());
        serviceDispatcher.sendCardReaderCodeAndPinInRegistration(dto, handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // This command shares RegisterCallbackHandler with RegisterCommand, which needs no data. A
        // missing code or PIN makes only this command unavailable.
        return callbackHandler instanceof RegisterCallbackHandler
                && processDataHolder.getCardReaderCode() != null
                && processDataHolder.getCardReaderPin() != null;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
