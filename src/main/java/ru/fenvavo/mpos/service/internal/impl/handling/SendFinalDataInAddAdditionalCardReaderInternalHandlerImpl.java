/*
 * Handles the answer to the last request of adding a card reader. It converts
 * SendCardReaderDataOutputData into a SendCardReaderDataResult for the
 * AddAdditionalCardReaderFinalRequestHandler.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.cardreaderconfiguration.network.SendFinalDataInAddAdditionalCardReaderResponse;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.data.SendCardReaderDataOutputData;
import ru.fenvavo.mpos.service.commons.handler.SendCardReaderDataInternalHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.handling.AddAdditionalCardReaderFinalRequestHandler;
import ru.fenvavo.mpos.service.handling.result.SendCardReaderDataResult;

/**
 * Final step of adding a reader: the result carries the reader type of the added reader, UNKNOWN
 * when the step failed.
 */
public class SendFinalDataInAddAdditionalCardReaderInternalHandlerImpl
        extends BaseInternalHandler<AddAdditionalCardReaderFinalRequestHandler>
        implements SendCardReaderDataInternalHandler<SendFinalDataInAddAdditionalCardReaderResponse> {

    public SendFinalDataInAddAdditionalCardReaderInternalHandlerImpl(AddAdditionalCardReaderFinalRequestHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(SendCardReaderDataOutputData<SendFinalDataInAddAdditionalCardReaderResponse> outputData) {
        // Only a SUCCESSFUL result with a response yields the response's reader type. Any other
        // result type, or a missing response, falls back to UNKNOWN. A successful response whose
        // own type is null passes on null, not UNKNOWN.
        CardReaderType cardReaderType = outputData.getResultType() == ResultType.SUCCESSFUL && outputData.getResponse() != null
                ? outputData.getResponse().getCardReaderType() : CardReaderType.UNKNOWN;
        // The result type, description and code go through unchanged, so the caller still sees the
        // error details when the type is UNKNOWN.
        handler.handle(new SendCardReaderDataResult(outputData.getResultType(), outputData.getDescription(),
                outputData.getResultCode(), cardReaderType));
    }
}
