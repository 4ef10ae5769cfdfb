/*
 * Turns the outcome of sending card reader data during registration into a
 * SendCardReaderDataResult and passes it to the handler held by BaseInternalHandler. onResult is
 * the single entry point. A non-successful result type yields the reader type UNKNOWN, while a
 * successful one takes the reader type from the response.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.authorization.network.SendCardReaderDataInRegistrationResponse;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.data.SendCardReaderDataOutputData;
import ru.fenvavo.mpos.service.commons.handler.SendCardReaderDataInternalHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.handling.SendCardReaderDataHandler;
import ru.fenvavo.mpos.service.handling.result.SendCardReaderDataResult;

public class SendCardReaderDataInRegistrationInternalHandlerImpl
        extends BaseInternalHandler<SendCardReaderDataHandler>
        implements SendCardReaderDataInternalHandler<SendCardReaderDataInRegistrationResponse> {

    public SendCardReaderDataInRegistrationInternalHandlerImpl(SendCardReaderDataHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(SendCardReaderDataOutputData<SendCardReaderDataInRegistrationResponse> outputData) {
        // Any result type other than SUCCESSFUL takes this branch, so the response is not read at
        // all here; the description and result code still pass through unchanged.
        if (outputData.getResultType() != ResultType.SUCCESSFUL) {
            handler.handle(
                    new SendCardReaderDataResult(outputData.getResultType(),
                            outputData.getDescription(),
                            outputData.getResultCode(),
                            CardReaderType.UNKNOWN
                    )
            );
        } else {
            // Only on SUCCESSFUL is getResponse() dereferenced, so a successful output must carry
            // a response; its card reader type becomes the result's reader type.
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
