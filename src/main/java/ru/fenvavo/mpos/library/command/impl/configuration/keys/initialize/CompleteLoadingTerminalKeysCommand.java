/*
 * Ends the terminal-key loading flow by saving a true requirement sign through the service
 * dispatcher and then reporting success, with no payload, to the handler; only
 * LoadTerminalKeysCallbackHandler callbacks are accepted.
 */
package ru.fenvavo.mpos.library.command.impl.configuration.keys.initialize;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.LoadTerminalKeysCallbackHandler;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.configuration.CompleteLoadingTerminalKeysHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

public class CompleteLoadingTerminalKeysCommand implements Command<CompleteLoadingTerminalKeysHandler> {

    private final ServiceDispatcher serviceDispatcher;

    public CompleteLoadingTerminalKeysCommand(final ServiceDispatcher serviceDispatcher) {
        this.serviceDispatcher = serviceDispatcher;
    }

    @Override
    public void execute(final CompleteLoadingTerminalKeysHandler handler) {
        // The sign is stored before the handler hears of success, so whatever the handler triggers
        // next already sees the saved value.
        serviceDispatcher.saveTerminalKeysInitializationRequirementSign(true);
        handler.handle(new BaseResult<>(ResultType.SUCCESSFUL, null));
    }

    @Override
    public boolean canBeExecuted(final CallbackHandler handler) {
        return handler instanceof LoadTerminalKeysCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
