/*
 * Passes a GenerateNonceResult through GenerateNonceResultMapper to the stored callback, with no
 * check of its result type, so every outcome ends in onCompleted.
 */
package ru.fenvavo.mpos.library.handling.configuration;

import ru.fenvavo.mpos.library.external.configuration.GenerateNonceCallbackHandler;
import ru.fenvavo.mpos.library.internal.mapping.GenerateNonceResultMapper;
import ru.fenvavo.mpos.service.handling.GenerateNonceHandler;
import ru.fenvavo.mpos.service.handling.result.GenerateNonceResult;

public class GenerateNonceHandlerImpl implements GenerateNonceHandler {

    private final GenerateNonceCallbackHandler callbackHandler;

    public GenerateNonceHandlerImpl(GenerateNonceCallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void handle(GenerateNonceResult result) {
        // The mapper is created per call and keeps no state between results.
        callbackHandler.onCompleted(new GenerateNonceResultMapper().transform(result));
    }

}
