/*
 * Forwards the outcome of a security-violation request to a SecurityViolationHandler as a
 * SecurityViolationResult. The result code comes from the response body, not from the output data
 * itself.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.configuration.SecurityViolationInternalHandler;
import ru.fenvavo.mpos.service.configuration.data.SecurityViolationOutputData;
import ru.fenvavo.mpos.service.handling.SecurityViolationHandler;
import ru.fenvavo.mpos.service.handling.result.SecurityViolationResult;

/**
 * Implementation of {@link SecurityViolationInternalHandler}.
 */
public class SecurityViolationInternalHandlerImpl implements SecurityViolationInternalHandler {

    private final SecurityViolationHandler handler;

    public SecurityViolationInternalHandlerImpl(SecurityViolationHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(SecurityViolationOutputData data) {
        // Without a response body the result code is null, but the result type and description are
        // still passed on.
        if (data.getResponse() != null) {
            handler.handle(new SecurityViolationResult(data.getResultType(), data.getDescription(),
                    data.getResponse().getResultCode()));
        } else {
            handler.handle(new SecurityViolationResult(data.getResultType(), data.getDescription(), null));
        }
    }
}
