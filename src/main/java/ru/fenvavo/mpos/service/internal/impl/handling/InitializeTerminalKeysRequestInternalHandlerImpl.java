/*
 * Passes the outcome of a terminal-key initialization session request to an
 * InitializeTerminalKeysHandler as an InitializeTerminalKeysResult.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.cardreaderconfiguration.data.InitializeTerminalKeysOutputData;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.handling.configuration.InitializeTerminalKeysHandler;
import ru.fenvavo.mpos.service.handling.result.InitializeTerminalKeysResult;

public class InitializeTerminalKeysRequestInternalHandlerImpl extends
        BaseInternalHandler<InitializeTerminalKeysHandler> implements
        SessionInternalHandler<InitializeTerminalKeysOutputData> {
    public InitializeTerminalKeysRequestInternalHandlerImpl(InitializeTerminalKeysHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(InitializeTerminalKeysOutputData data) {
        // Only the result type, description and code are read, so success and failure produce a
        // result of the same shape with no payload.
        handler.handle(new InitializeTerminalKeysResult(data.getResultType(),
                data.getDescription(),
                data.getResultCode()));
    }
}
