/*
 * Adapts a card reader module's output into a BaseResult for the caller's
 * CompleteCardReaderOperationHandler. The response body is ignored, and only the result type,
 * description and code travel on. Retry notices reach the handler through the inherited onRepeat.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.handling.configuration.CompleteCardReaderOperationHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.network.response.BaseResponse;

/**
 * Reports that the reader finished its operation (e.g. showed its last screen and let go).
 */
public class CompleteCardReaderOperationInternalHandlerImpl extends BaseInternalHandler<CompleteCardReaderOperationHandler>
        implements InternalHandler<BaseOutputData<BaseResponse>> {

    public CompleteCardReaderOperationInternalHandlerImpl(CompleteCardReaderOperationHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(BaseOutputData<BaseResponse> outputData) {
        // The result type is not checked, so failures are delivered the same way as successes.
        handler.handle(new BaseResult<>(outputData.getResultType(), outputData.getDescription(), outputData.getResultCode()));
    }
}
