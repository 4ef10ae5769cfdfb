package ru.fenvavo.mpos.service.cardreaderconfiguration.handlers.impl;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ScanBarCodeHandlerConv;
import ru.fenvavo.mpos.service.network.response.BaseResponse;

/**
 * Turns the reader's bar code scan into one output: the scanned code travels as the description
 * of a successful output; a failure carries the reader's description; a reader without a scanner
 * gives an error.
 */
public class ScanBarCodeHandlerConvInternalHandler implements ScanBarCodeHandlerConv {

    private final InternalHandler<BaseOutputData<BaseResponse>> handler;

    public ScanBarCodeHandlerConvInternalHandler(InternalHandler<BaseOutputData<BaseResponse>> handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(String barCode) {
        handler.onResult(new BaseOutputData<>(ResultType.SUCCESSFUL, barCode, null, null));
    }

    @Override
    public void onError(String description) {
        handler.onResult(new BaseOutputData<>(ResultType.WITH_ERROR, description, null, null));
    }

    @Override
    public void unsupportedMethod() {
        handler.onResult(new BaseOutputData<>(ResultType.WITH_ERROR, "Unsupported", null, null));
    }
}
