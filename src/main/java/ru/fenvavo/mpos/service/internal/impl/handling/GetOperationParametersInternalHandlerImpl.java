/*
 * Forwards the result type, description and code of an operation-access response to a
 * GetOperationParametersHandler, and passes retry counts to it.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.cardreaderconfiguration.data.GetOperationAccessOutputData;
import ru.fenvavo.mpos.service.cardreaderconfiguration.handlers.GetOperationParametersInternalHandler;
import ru.fenvavo.mpos.service.handling.GetOperationParametersHandler;
import ru.fenvavo.mpos.service.handling.result.GetOperationParametersResult;

public class GetOperationParametersInternalHandlerImpl implements GetOperationParametersInternalHandler {

    private final GetOperationParametersHandler handler;

    public GetOperationParametersInternalHandlerImpl(GetOperationParametersHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(GetOperationAccessOutputData data) {
        // Only these three values are copied; the rest of the output data is not passed on.
        handler.handle(new GetOperationParametersResult(
                data.getResultType(),
                data.getDescription(),
                data.getResultCode()
        ));
    }

    @Override
    public void onRepeat(int repeatCount) {
        // The repeat count is forwarded unchanged to the handler.
        handler.onRepeat(repeatCount);
    }
}
