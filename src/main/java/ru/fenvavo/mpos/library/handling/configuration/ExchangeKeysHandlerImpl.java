/*
 * Passes an ExchangeKeysResult through ExchangeKeysResultMapper to the stored callback, with no
 * branching on the result type, so success and failure both arrive at onCompleted.
 */
package ru.fenvavo.mpos.library.handling.configuration;

import ru.fenvavo.mpos.library.external.configuration.ExchangeKeysCallbackHandler;
import ru.fenvavo.mpos.library.internal.mapping.ExchangeKeysResultMapper;
import ru.fenvavo.mpos.service.handling.ExchangeKeysHandler;
import ru.fenvavo.mpos.service.handling.result.ExchangeKeysResult;

public class ExchangeKeysHandlerImpl implements ExchangeKeysHandler {

    private final ExchangeKeysCallbackHandler callbackHandler;

    public ExchangeKeysHandlerImpl(ExchangeKeysCallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handle(ExchangeKeysResult result) {
        // A new mapper is built on every call; the callback gets only the mapped result.
        callbackHandler.onCompleted(new ExchangeKeysResultMapper().transform(result));
    }

}
