/*
 * Starts an activation by passing the handler to the ServiceDispatcher's activate. Nothing is read
 * from or written to process data.
 */
package ru.fenvavo.mpos.library.command.impl.authorization;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.ActivationCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.ActivationHandler;

/**
 * First step of an activation: the handler asks the app for the activation type and login.
 */
public class ActivationCommand implements Command<ActivationHandler> {

    private final ServiceDispatcher serviceDispatcher;

    public ActivationCommand(ServiceDispatcher serviceDispatcher) {
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(ActivationHandler handler) {
        serviceDispatcher.activate(handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // The same ActivationCallbackHandler type also enables SendActivationFirstStepDataCommand
        // and SendActivationCodeCommand, which also need holder data. This command needs none.
        return callbackHandler instanceof ActivationCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
