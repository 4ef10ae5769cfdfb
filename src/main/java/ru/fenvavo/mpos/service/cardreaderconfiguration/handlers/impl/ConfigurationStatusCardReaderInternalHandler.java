/*
 * Adapts the card reader library's four key-configuration callbacks to the service's single
 * onResult channel, wrapping each in a BaseOutputData with no response. Success and unsupported
 * both report SUCCESSFUL. An error reports the reader error's description and code, and an
 * exception reports only its description.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.handlers.impl;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ConfigurationStatusTransactionHandlerConv;
import ru.fenvavo.mpos.service.network.response.BaseResponse;

/**
 * Turns the reader's answer to writing keys into one output for the handler. A reader that keeps
 * no keys of its own (unsupported) has nothing to write and counts as done.
 */
public class ConfigurationStatusCardReaderInternalHandler implements ConfigurationStatusTransactionHandlerConv {

    private final InternalHandler<BaseOutputData<BaseResponse>> handler;

    public ConfigurationStatusCardReaderInternalHandler(InternalHandler<BaseOutputData<BaseResponse>> handler) {
        this.handler = handler;
    }

    @Override
    public void success() {
        handler.onResult(new BaseOutputData<>(ResultType.SUCCESSFUL, null, null, null));
    }

    @Override
    public void onError(AllReaderErrorConv error) {
        // A null error still yields a WITH_ERROR result, only with no description or code, so the
        // handler is told in every case.
        handler.onResult(new BaseOutputData<>(ResultType.WITH_ERROR, error == null ? null : error.getFinalDescriptionError(),
                null, error == null ? null : error.getCode()));
    }

    @Override
    public void exception(String description) {
        // No code is available here, only the library's description text.
        handler.onResult(new BaseOutputData<>(ResultType.WITH_EXCEPTION, description, null, null));
    }

    @Override
    public void unsupportedMethod() {
        // Reported exactly like success, so the output alone cannot show whether keys were
        // actually written.
        handler.onResult(new BaseOutputData<>(ResultType.SUCCESSFUL, null, null, null));
    }
}
