/*
 * Adapts the add-reader request to the Command contract: execute hands the service handler
 * straight to the dispatcher, and canBeExecuted accepts only an
 * AddAdditionalCardReaderCallbackHandler.
 */
package ru.fenvavo.mpos.library.command.impl;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.cardreader.AddAdditionalCardReaderCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.AddAdditionalCardReaderHandler;

/**
 * First step of adding a further card reader: takes the login and session of the merchant.
 */
public class AddAdditionalCardReaderCommand implements Command<AddAdditionalCardReaderHandler> {

    private final ServiceDispatcher serviceDispatcher;

    public AddAdditionalCardReaderCommand(ServiceDispatcher serviceDispatcher) {
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(AddAdditionalCardReaderHandler handler) {
        serviceDispatcher.addAdditionalCardReader(handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // instanceof is false for null, so a missing callback handler makes the command
        // unrunnable; no data holder values are checked here, unlike the later step that sends the
        // reader code and PIN.
        return callbackHandler instanceof AddAdditionalCardReaderCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
