/*
 * Opens the terminal-key initialization flow by reporting success straight away, with no device or
 * network call, to an InitializeTerminalKeysCallbackHandler callback.
 */
package ru.fenvavo.mpos.library.command.impl.configuration.keys.initialize;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.InitializeTerminalKeysCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.configuration.StartInitializeTerminalKeysHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

public class StartInitializeTerminalKeysCommand implements Command<StartInitializeTerminalKeysHandler> {

    @Override
    public void execute(final StartInitializeTerminalKeysHandler handler) {
        // The three-argument BaseResult passes null for both values after the result type, so the
        // handler gets only the SUCCESSFUL type.
        handler.handle(new BaseResult<>(ResultType.SUCCESSFUL, null, null));
    }

    @Override
    public boolean canBeExecuted(final CallbackHandler handler) {
        return handler instanceof InitializeTerminalKeysCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
