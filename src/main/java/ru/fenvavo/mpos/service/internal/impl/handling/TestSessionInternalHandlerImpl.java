/*
 * Reports the outcome of a session test to the injected TestSessionHandler as a TestSessionResult.
 * onResult branches on whether the output carries a response. The result code comes from the
 * response object, not from the output, so it is null when no response arrived.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.configuration.TestSessionInternalHandler;
import ru.fenvavo.mpos.service.configuration.data.TestSessionOutputData;
import ru.fenvavo.mpos.service.handling.TestSessionHandler;
import ru.fenvavo.mpos.service.handling.result.TestSessionResult;

public class TestSessionInternalHandlerImpl implements TestSessionInternalHandler {

    private final TestSessionHandler handler;

    public TestSessionInternalHandlerImpl(TestSessionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResult(TestSessionOutputData outputData) {

        // if response is not null return result with data in result
        if (outputData.getResponse() != null) {
            // The third argument is the response's own result code, while the type and description
            // come from the outer output.
            handler.handle(
                    new TestSessionResult(
                            outputData.getResultType(),
                            outputData.getDescription(),
                            outputData.getResponse().getResultCode()
                    )
            );
            // else return result without data (data == null)
        } else {
            // No response means no result code; type and description are still passed so the
            // handler can see why.
            handler.handle(
                    new TestSessionResult(
                            outputData.getResultType(),
                            outputData.getDescription(),
                            null
                    )
            );
        }
    }
}
