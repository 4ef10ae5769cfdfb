/*
 * Acknowledges the start of loading the terminal configuration without doing any loading itself.
 * execute at once reports a successful BaseResult with two null arguments to the handler.
 */
package ru.fenvavo.mpos.library.command.impl.configuration;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.configuration.TerminalConfigurationCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.configuration.StartLoadingTerminalConfigurationHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

/**
 * Command, which start loading terminal configuration.
 */
public class StartLoadTerminalConfigurationCommand implements Command<StartLoadingTerminalConfigurationHandler> {

    @Override
    public void execute(StartLoadingTerminalConfigurationHandler startLoadingTerminalConfigurationHandler) {
        startLoadingTerminalConfigurationHandler.handle(new BaseResult<>(ResultType.SUCCESSFUL, null, null));
    }

    @Override
    public boolean canBeExecuted(CallbackHandler callbackHandler) {
        // Only a TerminalConfigurationCallbackHandler qualifies here.
        // LoadTerminalConfigurationCommand, which makes the dispatcher call, accepts any handler.
        return callbackHandler instanceof TerminalConfigurationCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
