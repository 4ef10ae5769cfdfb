/*
 * Turns the output of a register request into a SendRegisterRequestResult for the injected
 * handler, without a base class. onResult branches only on whether a response object is present,
 * not on the result type. With a response, its status and request code are copied into the result;
 * without one, both are null. Type, description and code are passed through in both cases.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.configuration.SendRegisterRequestInternalHandler;
import ru.fenvavo.mpos.service.configuration.data.SendRegisterRequestOutputData;
import ru.fenvavo.mpos.service.handling.SendRegisterRequestHandler;
import ru.fenvavo.mpos.service.handling.result.SendRegisterRequestResult;

public class SendRegisterRequestInternalHandlerImpl implements SendRegisterRequestInternalHandler {

    /**
     * Held directly rather than through BaseInternalHandler; it receives exactly one result per
     * onResult call.
     */
    private final SendRegisterRequestHandler handler;

    public SendRegisterRequestInternalHandlerImpl(SendRegisterRequestHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(SendRegisterRequestOutputData outputData) {

        // if response is not null return result with data in result
        if (outputData.getResponse() != null) {
            // A response may be present even when the result type is not SUCCESSFUL; its status
            // and request code are still forwarded.
            handler.handle(
                    new SendRegisterRequestResult(
                            outputData.getResultType(),
                            outputData.getDescription(),
                            outputData.getResultCode(),
                            outputData.getResponse().getStatus(),
                            outputData.getResponse().getRequestCode()
                    )
            );
            // else return result without data (data == null)
        } else {
            // Both data slots are null here, so a handler must null-check status and request code
            // before using them.
            handler.handle(
                    new SendRegisterRequestResult(
                            outputData.getResultType(),
                            outputData.getDescription(),
                            outputData.getResultCode(),
                            null,
                            null
                    )
            );
        }
    }
}
