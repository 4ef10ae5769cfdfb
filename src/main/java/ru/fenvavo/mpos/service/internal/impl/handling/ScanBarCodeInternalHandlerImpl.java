/*
 * Passes the reader's scan output to the ScanBarCodeHandler as a ScanBarCodeResult. The response
 * body is ignored, so the scanned code reaches the caller only in the description field.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.handling.configuration.ScanBarCodeHandler;
import ru.fenvavo.mpos.service.handling.result.ScanBarCodeResult;
import ru.fenvavo.mpos.service.network.response.BaseResponse;

/**
 * Hands the reader's bar code scan to the caller: on success the description carries the code
 * read.
 */
public class ScanBarCodeInternalHandlerImpl extends BaseInternalHandler<ScanBarCodeHandler>
        implements InternalHandler<BaseOutputData<BaseResponse>> {

    public ScanBarCodeInternalHandlerImpl(ScanBarCodeHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(BaseOutputData<BaseResponse> outputData) {
        // There is no branch on the result type: the description is passed just the same on
        // failure, so callers must check the type before reading it as a code.
        handler.handle(new ScanBarCodeResult(outputData.getResultType(), outputData.getDescription(), outputData.getResultCode()));
    }
}
