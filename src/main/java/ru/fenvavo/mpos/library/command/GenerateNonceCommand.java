/*
 * Wraps nonce generation as a command that passes its handler to the service dispatcher, applying
 * only to nonce-generation callbacks.
 */
package ru.fenvavo.mpos.library.command;

import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.GenerateNonceCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.handling.GenerateNonceHandler;

public class GenerateNonceCommand implements Command<GenerateNonceHandler> {

    private final ServiceDispatcher serviceDispatcher;

    public GenerateNonceCommand(ServiceDispatcher serviceDispatcher) {
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(GenerateNonceHandler handler) {
        // The dispatcher delivers the result through the handler; nothing is returned to the
        // caller.
        serviceDispatcher.generateNonce(handler);
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        return callbackHandler instanceof GenerateNonceCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        // Reported as not required, in contrast to the key exchange command.
        return false;
    }
}
