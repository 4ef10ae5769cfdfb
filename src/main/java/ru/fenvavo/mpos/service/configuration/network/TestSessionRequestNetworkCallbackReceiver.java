/*
 * Turns the callbacks of a test-session network request into one TestSessionOutputData, which is
 * passed to the handler given at construction. Success and error both take the description and
 * result code from the parsed response and keep the response itself. An exception result carries
 * only a result code parsed from the mapped exception.
 */
package ru.fenvavo.mpos.service.configuration.network;

import ru.fenvavo.mpos.service.commons.data.ExceptionParser;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.TestSessionInternalHandler;
import ru.fenvavo.mpos.service.configuration.data.TestSessionOutputData;
import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;

public class TestSessionRequestNetworkCallbackReceiver
    implements NetworkRequestCallbackReceiver<TestSessionResponse>
{
    private final TestSessionInternalHandler handler;
    
    public TestSessionRequestNetworkCallbackReceiver(TestSessionInternalHandler handler) {
        this.handler = handler;
    }
    
    @Override
    public void onSuccess(TestSessionResponse response) {
        // Needs a non-null response whose getResponse() is non-null; otherwise this throws
        // NullPointerException before the handler is called.
        handler.onResult(new TestSessionOutputData(
            ResultType.SUCCESSFUL,
            response.getResponse().getDescription(),
            response,
            response.getResultCode())
        );
    }
    
    @Override
    public void onError(TestSessionResponse response) {
        handler.onResult(new TestSessionOutputData(
            ResultType.WITH_ERROR,
            response.getResponse().getDescription(),
            response,
            response.getResultCode())
        );
    }
    
    @Override
    public void onException(MappedException mappedException) {
        // Description and response are both null here, so a handler must not read them for a
        // WITH_EXCEPTION result.
        handler.onResult(new TestSessionOutputData(
            ResultType.WITH_EXCEPTION,
            null,
            null,
            new ExceptionParser().parseResultCode(mappedException))
        );
    }
    
    /**
     * Repeat notices are dropped, and the handler is not called for them.
     */
    @Override
    public void onRepeat(int ms) {
        
    }
}
