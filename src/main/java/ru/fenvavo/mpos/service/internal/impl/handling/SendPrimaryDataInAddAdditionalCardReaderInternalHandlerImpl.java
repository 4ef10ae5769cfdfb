/*
 * Turns the outcome of sending primary data while adding another card reader into a
 * SendCardReaderDataResult for the handler held by BaseInternalHandler. onResult is the single
 * entry point. A non-successful result type yields the reader type UNKNOWN, while a successful one
 * takes the reader type from the response.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.cardreaderconfiguration.network.SendPrimaryDataInAddAdditionalCardReaderResponse;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.data.SendCardReaderDataOutputData;
import ru.fenvavo.mpos.service.commons.handler.SendCardReaderDataInternalHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.handling.SendCardReaderDataHandler;
import ru.fenvavo.mpos.service.handling.result.SendCardReaderDataResult;

public class SendPrimaryDataInAddAdditionalCardReaderInternalHandlerImpl
        extends BaseInternalHandler<SendCardReaderDataHandler>
        implements SendCardReaderDataInternalHandler<SendPrimaryDataInAddAdditionalCardReaderResponse> {

    public SendPrimaryDataInAddAdditionalCardReaderInternalHandlerImpl(SendCardReaderDataHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(SendCardReaderDataOutputData<SendPrimaryDataInAddAdditionalCardReaderResponse>
                                 outputData) {
        // Any result type other than SUCCESSFUL lands here without the response being read; the
        // description and result code are forwarded as they are.
        if (outputData.getResultType() != ResultType.SUCCESSFUL) {
            handler.handle(
                    new SendCardReaderDataResult(outputData.getResultType(),
                            outputData.getDescription(),
                            outputData.getResultCode(),
                            CardReaderType.UNKNOWN
                    )
            );
        } else {
            // The response is read only on SUCCESSFUL, so a successful output must carry one; its
            // card reader type is what the handler receives.
            handler.handle(
                    new SendCardReaderDataResult(outputData.getResultType(),
                            outputData.getDescription(),
                            outputData.getResultCode(),
                            outputData.getResponse().getCardReaderType()
                    )
            );
        }
    }
}
