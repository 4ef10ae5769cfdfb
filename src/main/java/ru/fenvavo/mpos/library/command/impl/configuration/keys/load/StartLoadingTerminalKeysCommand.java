/*
 * Marks the start of the terminal-key loading flow: execute reports success immediately with null
 * for both values after the result type, doing no device or network work, and the command accepts
 * only LoadTerminalKeysCallbackHandler callbacks.
 */
package ru.fenvavo.mpos.library.command.impl.configuration.keys.load;

import ru.fenvavo.mpos.library.command.Command;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.LoadTerminalKeysCallbackHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.configuration.StartLoadingTerminalKeysHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;

public class StartLoadingTerminalKeysCommand implements Command<StartLoadingTerminalKeysHandler> {

    private final ProcessDataHolder processDataHolder;

    public StartLoadingTerminalKeysCommand(final ProcessDataHolder processDataHolder) {
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(final StartLoadingTerminalKeysHandler handler) {
        handler.handle(new BaseResult<>(ResultType.SUCCESSFUL, null, null));
    }

    @Override
    public boolean canBeExecuted(final CallbackHandler handler) {
        // Shares this check with LoadTerminalKeysCommand, SendLoadTerminalKeysRequestCommand and
        // CompleteLoadingTerminalKeysCommand, so one such callback qualifies for each of them.
        return handler instanceof LoadTerminalKeysCallbackHandler;
    }

    @Override
    public boolean isRequired() {
        return true;
    }
}
