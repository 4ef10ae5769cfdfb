/*
 * Converts ResendReceiptOutputData into a plain BaseResult for the ResendReceiptHandler. Only the
 * result type, description and code are passed on, and the response body is never read.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.handling.ResendReceiptHandler;
import ru.fenvavo.mpos.service.handling.result.BaseResult;
import ru.fenvavo.mpos.service.transactions.internal.ResendReceiptOutputData;

/**
 * Reports whether the host sent the receipt again.
 */
public class ResendReceiptInternalHandlerImpl extends BaseInternalHandler<ResendReceiptHandler>
        implements SessionInternalHandler<ResendReceiptOutputData> {

    public ResendReceiptInternalHandlerImpl(ResendReceiptHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(ResendReceiptOutputData outputData) {
        handler.handle(new BaseResult<>(outputData.getResultType(), outputData.getDescription(), outputData.getResultCode()));
    }
}
